package se.elnolia.cello.swmanagement.suaccess;

import java.util.Arrays;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * A reference from a Repertoire's load list to a LoadModule MO: its LDN, the program
 * configuration tag it is loaded under, and what the control file's LoadModuleRef sets for it
 * (pool and heap size, program instances, loader name, device loader name and information; ""
 * where it sets nothing). Its persistent string is these values in that order after the LDN and
 * the tag, each after LM_INFO_DELIM.
 */
public class ExtendedLoadModuleRefInfo extends LoadModuleRefInfo {

  private static final int FIELDS = 9;

  private final String[] myValues;

  public ExtendedLoadModuleRefInfo(String aLdn, String aTag, String aPoolSize, String aHeapSize,
      String aProgramInstances, String aLoaderName, String aDeviceLoaderName,
      String aDeviceLoaderInformation) {
    super(aLdn);
    myValues = new String[] { aLdn, aTag, aPoolSize, aHeapSize, aProgramInstances, aLoaderName,
        aDeviceLoaderName, aDeviceLoaderInformation };
    for (int i = 0; i < myValues.length; i++) {
      myValues[i] = myValues[i] == null ? "" : myValues[i];
    }
  }

  /** The reference that a persistent string holds, or null when it does not hold one. */
  public static ExtendedLoadModuleRefInfo fromPersistentString(String aPersistentString) {
    String[] v = (aPersistentString + LM_INFO_DELIM + "x").split(LM_INFO_DELIM);
    if (v.length != FIELDS || v[0].length() == 0) {
      return null;
    }
    return new ExtendedLoadModuleRefInfo(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]);
  }

  public String getTag() {
    return myValues[1];
  }

  public String getProgramMemoryPoolSize() {
    return myValues[2];
  }

  public String getProgramMemoryHeapSize() {
    return myValues[3];
  }

  public String getProgramInstances() {
    return myValues[4];
  }

  public String getLoaderName() {
    return myValues[5];
  }

  public String getDeviceLoaderName() {
    return myValues[6];
  }

  public String getDeviceLoaderInformation() {
    return myValues[7];
  }

  public String getPersistentString() {
    return String.join(LM_INFO_DELIM, myValues);
  }

  /** The reference with the product data of its load module, or with "no such LoadModule MO". */
  public String toLogString(LoadModuleMoSU_Access aLoadModule) {
    String theLoadModule;
    try {
      theLoadModule = aLoadModule == null ? "no such LoadModule MO"
          : aLoadModule.getProductNumber(null) + "_" + aLoadModule.getProductRevision(null);
    } catch (MoAccessException e) {
      theLoadModule = e.toString();
    }
    return "\t\tLoadModuleRef " + theLoadModule + " " + this + "\n";
  }

  public String toString() {
    return "ExtendedLoadModuleRefInfo: " + Arrays.asList(myValues);
  }
}
