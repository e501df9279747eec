package se.elnolia.cello.configurationversion.file.subrackinformation.parser;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;

/**
 * The names of the elements in the SubrackList element of the subrack information file.
 */
public class SubrackListSubElementName extends BackupRestoreXmlProperty {

  public static final SubrackListSubElementName Subrack = new SubrackListSubElementName("Subrack", false);

  private SubrackListSubElementName(String aValue, boolean anIsMandatory) {
    super(aValue, anIsMandatory);
  }
}
