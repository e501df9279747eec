package se.elnolia.cello.configurationversion.file.nodeinformation.parser;

import org.xml.sax.AttributeList;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;

/**
 * The names of the attributes of the root element of the node information file.
 */
public class NodeInformationAttributeName extends BackupRestoreXmlProperty {

  public static final NodeInformationAttributeName Version = new NodeInformationAttributeName("version", true);

  private NodeInformationAttributeName(String aName, boolean aRequired) {
    super(aName, aRequired);
  }

  public static String[] verifyNames(AttributeList anAttributeList) {
    return verifyNames(anAttributeList, new String[] { Version.getValue() });
  }
}
