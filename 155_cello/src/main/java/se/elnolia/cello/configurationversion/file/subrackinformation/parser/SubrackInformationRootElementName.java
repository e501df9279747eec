package se.elnolia.cello.configurationversion.file.subrackinformation.parser;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * The name of the root element of the subrack information file.
 */
public class SubrackInformationRootElementName extends Enumer {

  public static final SubrackInformationRootElementName SubrackInformation = new SubrackInformationRootElementName("SubrackInformation");

  private SubrackInformationRootElementName(String aValue) {
    super(aValue);
  }
}
