package se.elnolia.cello.configurationversion.main.handler;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.util.handler.SignalHandler;
import se.elnolia.cello.su.froproxy.cv.OsaCvArmamentRsp;
import se.elnolia.cello.su.froproxy.cv.interfaces.CV_ArmamentInformation;
import se.elnolia.cello.su.froproxy.cv.interfaces.OsaCvMgmntProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * The armament (hardware) files of one verify restore: those of the CV, copied to the CV verify
 * directory, and those of the node, in the node verify directory; and the armament itself, of the
 * CV and of the node, as the CV management FRO gives it.
 */
public class CV_ArmamentHandler {

  private final String myCV_Name;

  private final String myCV_VerifyFilesPath;

  private final String myNodeVerifyFilesPath;

  public CV_ArmamentHandler(String aCV_Name, String aCV_VerifyFilesPath, String aNodeVerifyFilesPath) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "CV_ArmamentHandler(String aCV_Name, String aCV_VerifyFilesPath, String aNodeVerifyFilesPath)",
          "aCV_Name: " + aCV_Name + "\n\taCV_VerifyFilesPath: " + aCV_VerifyFilesPath + "\n\taNodeVerifyFilesPath: "
              + aNodeVerifyFilesPath);
    }
    myCV_Name = aCV_Name;
    myCV_VerifyFilesPath = aCV_VerifyFilesPath;
    myNodeVerifyFilesPath = aNodeVerifyFilesPath;
  }

  public String getCV_Name() {
    return myCV_Name;
  }

  /** @return the directory holding the restore files copied from the CV. */
  public String getCV_VerifyFilesPath() {
    return myCV_VerifyFilesPath;
  }

  /** @return the directory holding the node's own files for the comparison. */
  public String getNodeVerifyFilesPath() {
    return myNodeVerifyFilesPath;
  }

  public CV_ArmamentInformation getCV_ArmamentInformation() throws ConfigurationVersionException {
    return getArmament(myCV_Name);
  }

  public CV_ArmamentInformation getNodeArmamentInformation() throws ConfigurationVersionException {
    return getArmament("");
  }

  private CV_ArmamentInformation getArmament(String aCV_Name) throws ConfigurationVersionException {
    try {
      OsaCvArmamentRsp theRsp = ((OsaCvMgmntProxyAccess) ServiceLocatorFacade.getRepository().getService(OsaCvMgmntProxyAccess.class))
          .sendOsaCvArmamentReq(aCV_Name);
      new SignalHandler().checkResult(theRsp.getResult());
      return theRsp.getArmament();
    } catch (ConfigurationVersionException e) {
      throw e;
    } catch (Exception e) {
      throw new ConfigurationVersionException("Could not read the armament of " + (aCV_Name.length() == 0 ? "the node" : "CV " + aCV_Name) + ": " + e);
    }
  }

  public String toString() {
    return "CV_ArmamentHandler: " + myCV_Name + ", " + myCV_VerifyFilesPath + ", " + myNodeVerifyFilesPath;
  }
}
