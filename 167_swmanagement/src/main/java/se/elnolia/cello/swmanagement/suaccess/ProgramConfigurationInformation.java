package se.elnolia.cello.swmanagement.suaccess;

/**
 * One program configuration of a PiuType MO: its tag, the MO type of its program and the LDN of
 * the program's subparent.
 */
public class ProgramConfigurationInformation {

  private final Integer myTag;
  private final String myProgramMoTypeName;
  private final String mySubparentLDN;

  public ProgramConfigurationInformation(Integer aTag, String aProgramMoTypeName, String aSubparentLDN) {
    myTag = aTag;
    myProgramMoTypeName = aProgramMoTypeName;
    mySubparentLDN = aSubparentLDN;
  }

  public int getTag() {
    return myTag.intValue();
  }

  public String getProgramMoTypeName() {
    return myProgramMoTypeName;
  }

  public String getSubparentLDN() {
    return mySubparentLDN;
  }

  public String toString() {
    return "tag: " + myTag + ", programMoTypeName: " + myProgramMoTypeName + ", subparentLDN: " + mySubparentLDN;
  }
}
