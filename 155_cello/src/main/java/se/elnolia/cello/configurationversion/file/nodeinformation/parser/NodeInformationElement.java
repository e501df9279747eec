/*
 * The root element of the node information file. Its version is not kept in a field: both
 * constructors store it in the BackupRestoreDataHandler singleton, and getVersion, print and
 * validate read it back. Handling another file with the same handler in between can therefore
 * change the version this element reports. createChild puts each of the three known children into
 * its field, and print and validate visit them in a fixed order, skipping absent ones.
 */
package se.elnolia.cello.configurationversion.file.nodeinformation.parser;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.BackupRestoreXML_RootElement;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;

/**
 * The root element of the node information file: the node identity, the backup/restore
 * information and the application configuration. Its version is kept in the
 * BackupRestoreDataHandler, like the other backup/restore files.
 */
public class NodeInformationElement extends BackupRestoreXML_RootElement {

  /**
   * The doctype line and a commented-out DTD reference, passed to the root superclass.
   */
  private static final String DOC_TYPE = "<!DOCTYPE NodeInformation>";
  private static final String DTD_COMMENT = "<!--DOCTYPE NodeInformation SYSTEM \"file:///..\\nodeinformation.dtd\"-->";

  private NodeID_Element myNodeID_Element = null;
  private BackupRestoreInfoElement myBackupRestoreInfoElement = null;
  private ApplicationConfigurationElement myApplicationConfigurationElement = null;

  public NodeInformationElement(String aVersion) {
    super(DOC_TYPE, DTD_COMMENT);
    // The building constructor stores the version through setCurrentNodeInformationInfo, while the
    // parsing one uses setCurrentVersion, which is what getVersion and print read.
    BackupRestoreDataHandler.instance().setCurrentNodeInformationInfo(aVersion);
  }

  public NodeInformationElement(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
    super(DOC_TYPE, DTD_COMMENT, aLocator);
    // The version is stored before the attribute names are checked, so it is already set when
    // unknown attributes are reported.
    BackupRestoreDataHandler.instance().setCurrentVersion(
        anAttributeList.getValue(NodeInformationAttributeName.Version.getValue()));
    String[] unknownAttributes = NodeInformationAttributeName.verifyNames(anAttributeList);
    // A null result is treated like a non-empty one and reported as well.
    if (unknownAttributes == null || unknownAttributes.length > 0) {
      reportUnknownAttribute(getClass(), "NodeInformationElement(AttributeList anAttributeList, Locator aLocator)",
          BackupRestoreDataHandler.instance().getCurrentFileName(),
          NodeInformationRootElementName.NodeInformation.getValue(), unknownAttributes, aLocator);
    }
  }

  public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)
      throws XML_Exception {
    if (anElementName.equals(NodeInformationSubElementName.NodeID.getValue())) {
      // A repeated child element replaces the earlier one in its field, so only the last of each
      // kind is kept.
      myNodeID_Element = new NodeID_Element(anAttributeList, aLocator);
      return myNodeID_Element;
    } else if (anElementName.equals(NodeInformationSubElementName.BackupRestoreInfo.getValue())) {
      myBackupRestoreInfoElement = new BackupRestoreInfoElement(anAttributeList, aLocator);
      return myBackupRestoreInfoElement;
    } else if (anElementName.equals(NodeInformationSubElementName.ApplicationConfiguration.getValue())) {
      myApplicationConfigurationElement = new ApplicationConfigurationElement(anAttributeList, aLocator);
      return myApplicationConfigurationElement;
    }
    // Names other than NodeId, BackupRestoreInfo and ApplicationConfiguration are reported as
    // unknown in the root.
    return reportUnknownElement(getClass(), "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
        BackupRestoreDataHandler.instance().getCurrentFileName(),
        NodeInformationRootElementName.NodeInformation.getValue(), anElementName, aLocator);
  }

  public String getVersion() {
    // Reads the shared handler, not this object, so the value follows the handler's latest
    // version.
    return BackupRestoreDataHandler.instance().getCurrentVersion();
  }

  public NodeID_Element getNodeID_Element() {
    return myNodeID_Element;
  }

  public void setNodeID_Element(NodeID_Element aNodeID_Element) {
    myNodeID_Element = aNodeID_Element;
  }

  public BackupRestoreInfoElement getBackupRestoreInfoElement() {
    return myBackupRestoreInfoElement;
  }

  public void setBackupRestoreInfoElement(BackupRestoreInfoElement aBackupRestoreInfoElement) {
    myBackupRestoreInfoElement = aBackupRestoreInfoElement;
  }

  public ApplicationConfigurationElement getApplicationConfigurationElement() {
    return myApplicationConfigurationElement;
  }

  public void setApplicationConfigurationElement(ApplicationConfigurationElement anApplicationConfigurationElement) {
    myApplicationConfigurationElement = anApplicationConfigurationElement;
  }

  public void print(PrintStream aPrintStream) {
    print(aPrintStream, "");
  }

  public void print(PrintStream aPrintStream, String anIndentation) {
    // The superclass output comes before the root tag.
    super.print(aPrintStream);
    aPrintStream.println(anIndentation + "<" + NodeInformationRootElementName.NodeInformation.getValue());
    // The version attribute is taken from the handler at print time.
    aPrintStream.println("  " + anIndentation + NodeInformationAttributeName.Version.getValue() + " = \""
        + BackupRestoreDataHandler.instance().getCurrentVersion() + "\"");
    // The start tag's closing bracket goes on its own line after the attributes.
    aPrintStream.println("  " + anIndentation + ">");
    // Children are written in a fixed order, NodeId, BackupRestoreInfo, ApplicationConfiguration,
    // two spaces deeper; absent ones are skipped.
    if (myNodeID_Element != null) {
      myNodeID_Element.print(aPrintStream, "  " + anIndentation);
    }
    if (myBackupRestoreInfoElement != null) {
      myBackupRestoreInfoElement.print(aPrintStream, "  " + anIndentation);
    }
    if (myApplicationConfigurationElement != null) {
      myApplicationConfigurationElement.print(aPrintStream, "  " + anIndentation);
    }
    aPrintStream.println(anIndentation + "</" + NodeInformationRootElementName.NodeInformation.getValue() + ">");
  }

  public void validate() throws ValidateException {
    // Version is the only mandatory check at root level; each child is validated only if present,
    // so an empty document passes when a version is set.
    NodeInformationAttributeName.Version.validate(BackupRestoreDataHandler.instance().getCurrentFileName(),
        NodeInformationRootElementName.NodeInformation.getValue(), getVersion(), getLocator());
    if (myNodeID_Element != null) {
      myNodeID_Element.validate();
    }
    if (myBackupRestoreInfoElement != null) {
      myBackupRestoreInfoElement.validate();
    }
    if (myApplicationConfigurationElement != null) {
      myApplicationConfigurationElement.validate();
    }
  }
}
