package se.elnolia.cello.configurationversion.file.dependency.parser;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;

/**
 * The names of the elements in the BasedOnUpListInfo element of the UP list file.
 */
public class BasedOnUP_ListInfoSubElementName extends BackupRestoreXmlProperty {

  public static final BasedOnUP_ListInfoSubElementName BasedOnUP = new BasedOnUP_ListInfoSubElementName("BasedOnUp", false);

  private BasedOnUP_ListInfoSubElementName(String aValue, boolean anIsMandatory) {
    super(aValue, anIsMandatory);
  }
}
