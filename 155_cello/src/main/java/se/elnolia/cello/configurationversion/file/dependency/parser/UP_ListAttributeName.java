/*
 * Names the single version attribute of the UpList root element. It validates the value in two
 * steps: first the inherited presence check, then the allowed version values.
 */
package se.elnolia.cello.configurationversion.file.dependency.parser;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;
import se.elnolia.cello.su.xmlparser.base.ValidateException;

/**
 * The names of the attributes of the root element of the UP list file.
 */
public class UP_ListAttributeName extends BackupRestoreXmlProperty {

  /**
   * This is the only instance, and it is mandatory.
   */
  public static final UP_ListAttributeName Version = new UP_ListAttributeName("version", true);

  private UP_ListAttributeName(String aName, boolean aRequired) {
    super(aName, aRequired);
  }

  public void validate(String anAttributeValue, Locator aLocator) throws ValidateException {
    // The file name comes from the BackupRestoreDataHandler singleton, so it must already be set;
    // UP_ListProxy sets it before parsing.
    super.validate(BackupRestoreDataHandler.instance().getCurrentFileName(), UP_ListRootElementName.UP_List.getValue(),
        anAttributeValue, aLocator);
    // Only the version attribute gets the value-set check. With this single instance, the
    // comparison always matches.
    if (getValue().equals(Version.getValue())) {
      UP_ListVersionValue.validate(anAttributeValue, aLocator);
    }
  }

  /**
   * Only version is an accepted attribute name, so any other attribute on UpList ends up in the
   * returned result.
   */
  public static String[] verifyNames(AttributeList anAttributeList) {
    return verifyNames(anAttributeList, new String[] { Version.getValue() });
  }
}
