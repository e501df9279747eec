package se.elnolia.cello.configurationversion.file.dependency.parser;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;

/**
 * The names of the elements in the BasedOnUp element of the UP list file.
 */
public class BasedOnUPSubElementName extends BackupRestoreXmlProperty {

  public static final BasedOnUPSubElementName ProductData = new BasedOnUPSubElementName("ProductData", false);
  public static final BasedOnUPSubElementName UP_Properties = new BasedOnUPSubElementName("UpProperties", false);

  private BasedOnUPSubElementName(String aValue, boolean anIsMandatory) {
    super(aValue, anIsMandatory);
  }
}
