package se.elnolia.cello.configurationversion.main.handler;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.su.mom.ConfigurationVersion;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Reads the storedConfigurationVersions attribute of the ConfigurationVersion MO: one struct a CV
 * stored on the node, with (among others) its name and type.
 */
public class CV_AttributeStoredConfigurationVersionsHandler {

  public static final String NAME = "name";

  public static final String TYPE = "type";

  /**
   * @return the type of the stored CV with the given name (e.g. "downloaded"), or null if there is
   *         no such CV
   */
  public String getCV_Type(String aCV_Name) throws ConfigurationVersionException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getCV_Type(String aCV_Name)", "aCV_Name: " + aCV_Name);
    }
    try {
      MoIterator theIter = MoRepository.instance().lookupType("ConfigurationVersion");
      if (theIter == null || !theIter.hasMoreElements()) {
        throw new ConfigurationVersionException("There is no ConfigurationVersion MO.");
      }
      Struct[] theCVs = ((ConfigurationVersion) theIter.nextMo()).getStoredConfigurationVersions(null);
      for (int i = 0; theCVs != null && i < theCVs.length; i++) {
        if (aCV_Name != null && aCV_Name.equals(theCVs[i].getValue(NAME))) {
          Object theType = theCVs[i].getValue(TYPE);
          return theType == null ? null : theType.toString().trim();
        }
      }
      return null;
    } catch (ConfigurationVersionException e) {
      throw e;
    } catch (Exception e) {
      throw new ConfigurationVersionException("Class name: " + getClass().getName() + "\n\tgetCV_Type(String aCV_Name)"
          + "\n\tCould not read the stored configuration versions.\n\tException: " + e);
    }
  }
}
