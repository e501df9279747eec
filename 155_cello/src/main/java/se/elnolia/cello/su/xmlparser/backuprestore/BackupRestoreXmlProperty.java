package se.elnolia.cello.su.xmlparser.backuprestore;

import se.elnolia.cello.su.xmlparser.base.XmlProperty;

/**
 * The name of an attribute of an element of a backup/restore data file.
 */
public class BackupRestoreXmlProperty extends XmlProperty {

  protected BackupRestoreXmlProperty(String aValue, boolean anIsMandatory) {
    super(aValue, anIsMandatory);
  }

  protected BackupRestoreXmlProperty(String aValue, boolean anIsMandatory, String aDefaultValue) {
    super(aValue, anIsMandatory, aDefaultValue);
  }
}
