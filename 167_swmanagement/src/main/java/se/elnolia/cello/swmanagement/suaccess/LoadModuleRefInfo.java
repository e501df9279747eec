package se.elnolia.cello.swmanagement.suaccess;

/**
 * A reference to a LoadModule MO, by its LDN.
 */
public class LoadModuleRefInfo extends BaseRefInfo {

  public LoadModuleRefInfo(String aLdn) {
    super(aLdn);
  }

  public String toString() {
    return "LoadModuleRefInfo: LDN: " + myLdn;
  }
}
