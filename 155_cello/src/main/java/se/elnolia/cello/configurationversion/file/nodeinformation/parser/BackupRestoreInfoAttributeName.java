/*
 * Names the two BackupRestoreInfo attributes, revision and index, both marked mandatory.
 * verifyNames checks a parsed attribute list against exactly these two names.
 */
package se.elnolia.cello.configurationversion.file.nodeinformation.parser;

import org.xml.sax.AttributeList;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;

/**
 * The names of the attributes of the BackupRestoreInfo element of the node information file.
 */
public class BackupRestoreInfoAttributeName extends BackupRestoreXmlProperty {

  /**
   * The true flag marks the attribute mandatory; it is what the validate calls in
   * BackupRestoreInfoElement rely on.
   */
  public static final BackupRestoreInfoAttributeName Revision = new BackupRestoreInfoAttributeName("revision", true);
  public static final BackupRestoreInfoAttributeName Index = new BackupRestoreInfoAttributeName("index", true);

  private BackupRestoreInfoAttributeName(String aValue, boolean anIsMandatory) {
    super(aValue, anIsMandatory);
  }

  public static String[] verifyNames(AttributeList anAttributeList) {
    // Anything present in the list other than these two names comes back in the result as unknown.
    return verifyNames(anAttributeList, new String[] { Revision.getValue(), Index.getValue() });
  }
}
