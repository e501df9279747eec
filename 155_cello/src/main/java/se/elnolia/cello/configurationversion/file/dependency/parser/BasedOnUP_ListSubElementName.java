package se.elnolia.cello.configurationversion.file.dependency.parser;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;

/**
 * The names of the elements in the BasedOnUpList element of the UP list file.
 */
public class BasedOnUP_ListSubElementName extends BackupRestoreXmlProperty {

  public static final BasedOnUP_ListSubElementName ProductData = new BasedOnUP_ListSubElementName("ProductData", false);

  private BasedOnUP_ListSubElementName(String aValue, boolean anIsMandatory) {
    super(aValue, anIsMandatory);
  }
}
