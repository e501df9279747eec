package se.elnolia.cello.configurationversion.file.subrackinformation.parser;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;

/**
 * The names of the elements in the root element of the subrack information file.
 */
public class SubrackInformationSubElementName extends BackupRestoreXmlProperty {

  public static final SubrackInformationSubElementName SubrackList = new SubrackInformationSubElementName("SubrackList", false);

  private SubrackInformationSubElementName(String aValue, boolean anIsMandatory) {
    super(aValue, anIsMandatory);
  }
}
