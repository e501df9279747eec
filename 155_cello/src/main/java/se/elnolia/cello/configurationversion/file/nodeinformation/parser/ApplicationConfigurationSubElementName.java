package se.elnolia.cello.configurationversion.file.nodeinformation.parser;

import org.xml.sax.AttributeList;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;

/**
 * The names of the elements in the ApplicationConfiguration element of the node information file.
 */
public class ApplicationConfigurationSubElementName extends BackupRestoreXmlProperty {

  public static final ApplicationConfigurationSubElementName ApplicationData = new ApplicationConfigurationSubElementName("ApplicationData", false);

  private ApplicationConfigurationSubElementName(String aValue, boolean anIsMandatory) {
    super(aValue, anIsMandatory);
  }
}
