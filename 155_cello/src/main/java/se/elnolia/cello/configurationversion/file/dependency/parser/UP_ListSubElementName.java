package se.elnolia.cello.configurationversion.file.dependency.parser;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;

/**
 * The names of the elements in the root element of the UP list file.
 */
public class UP_ListSubElementName extends BackupRestoreXmlProperty {

  public static final UP_ListSubElementName ExecutingUP = new UP_ListSubElementName("ExecutingUp", false);
  public static final UP_ListSubElementName BasedOnUP_List = new UP_ListSubElementName("BasedOnUpList", false);
  public static final UP_ListSubElementName BasedOnUP_ListInfo = new UP_ListSubElementName("BasedOnUpListInfo", false);

  private UP_ListSubElementName(String aValue, boolean anIsMandatory) {
    super(aValue, anIsMandatory);
  }
}
