package se.elnolia.cello.configurationversion.file.dependency.parser;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;

/**
 * The names of the elements in the ExecutingUp element of the UP list file.
 */
public class ExecutingUP_SubElementName extends BackupRestoreXmlProperty {

  public static final ExecutingUP_SubElementName ProductData = new ExecutingUP_SubElementName("ProductData", false);
  public static final ExecutingUP_SubElementName UP_Properties = new ExecutingUP_SubElementName("UpProperties", false);

  private ExecutingUP_SubElementName(String aValue, boolean anIsMandatory) {
    super(aValue, anIsMandatory);
  }
}
