/*
 * Declares the closed set of element names allowed in the node information root element, as
 * BackupRestoreXmlProperty constants; the private constructor keeps other instances from being
 * made.
 */
package se.elnolia.cello.configurationversion.file.nodeinformation.parser;

import org.xml.sax.AttributeList;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;

/**
 * The names of the elements in the root element of the node information file.
 */
public class NodeInformationSubElementName extends BackupRestoreXmlProperty {

  /**
   * The Java constant NodeID carries the XML name "NodeId", so the two differ in case.
   */
  public static final NodeInformationSubElementName NodeID = new NodeInformationSubElementName("NodeId", false);
  public static final NodeInformationSubElementName BackupRestoreInfo = new NodeInformationSubElementName("BackupRestoreInfo", false);
  public static final NodeInformationSubElementName ApplicationConfiguration = new NodeInformationSubElementName("ApplicationConfiguration", false);

  private NodeInformationSubElementName(String aValue, boolean anIsMandatory) {
    super(aValue, anIsMandatory);
  }
}
