package se.elnolia.cello.swmanagement.suaccess;

/**
 * A reference from a Repertoire's load list to a PiuType MO, by its LDN.
 */
public class PiuTypeRefInfo extends BaseRefInfo {

  public PiuTypeRefInfo(String aLdn) {
    super(aLdn);
  }

  public String toString() {
    return "PiuTypeRefInfo: LDN: " + myLdn;
  }
}
