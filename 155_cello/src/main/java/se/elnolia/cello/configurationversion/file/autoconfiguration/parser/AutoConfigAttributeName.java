/*
 * Defines the version, fdn and settingMode attributes of the AutoConfig root element as fixed
 * instances, each flagged mandatory, and checks a parsed attribute list against these three names.
 */
package se.elnolia.cello.configurationversion.file.autoconfiguration.parser;

import org.xml.sax.AttributeList;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;

/**
 * The names of the attributes of the AutoConfig element.
 */
public class AutoConfigAttributeName extends BackupRestoreXmlProperty {

  public static final AutoConfigAttributeName Version = new AutoConfigAttributeName("version", true);
  public static final AutoConfigAttributeName Fdn = new AutoConfigAttributeName("fdn", true);
  public static final AutoConfigAttributeName SettingMode = new AutoConfigAttributeName("settingMode", true);

  private AutoConfigAttributeName(String aValue, boolean anIsMandatory) {
    super(aValue, anIsMandatory);
  }

  /**
   * Passes exactly version, fdn and settingMode to the inherited check; AutoConfigElement treats a
   * null or non-empty result as unknown attributes.
   */
  public static String[] verifyNames(AttributeList anAttributeList) {
    return verifyNames(anAttributeList, new String[] { Version.getValue(), Fdn.getValue(), SettingMode.getValue() });
  }
}
