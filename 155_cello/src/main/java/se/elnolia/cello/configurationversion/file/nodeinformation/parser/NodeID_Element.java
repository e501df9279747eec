/*
 * Holds the node identity, its FDN, IP address and site, as attributes of the NodeId element. The
 * parsing constructor reads all three, and setters fill them when building. print writes only the
 * attributes that are set. No nested elements are accepted.
 */
package se.elnolia.cello.configurationversion.file.nodeinformation.parser;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlElement;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;

/**
 * The identity of the node in the node information file: its FDN, IP address and site.
 */
public class NodeID_Element extends BackupRestoreXmlElement {

  private String myFDN = null;
  private String myIP_Address = null;
  private String mySite = null;

  public NodeID_Element() {
  }

  public NodeID_Element(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
    super(aLocator);
    String[] unknownAttributes = NodeID_AttributeName.verifyNames(anAttributeList);
    // A null result is treated like a non-empty one and reported as well.
    if (unknownAttributes == null || unknownAttributes.length > 0) {
      reportUnknownAttribute(getClass(), "NodeID_Element(AttributeList anAttributeList, Locator aLocator)",
          BackupRestoreDataHandler.instance().getCurrentFileName(), NodeInformationSubElementName.NodeID.getValue(),
          unknownAttributes, aLocator);
    }
    // Absent attributes become null, which is allowed because all three are optional.
    myFDN = anAttributeList.getValue(NodeID_AttributeName.FDN.getValue());
    myIP_Address = anAttributeList.getValue(NodeID_AttributeName.IP_Address.getValue());
    mySite = anAttributeList.getValue(NodeID_AttributeName.Site.getValue());
  }

  public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)
      throws XML_Exception {
    // NodeId allows no nested elements.
    return reportUnknownElement(getClass(), "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
        BackupRestoreDataHandler.instance().getCurrentFileName(), NodeInformationSubElementName.NodeID.getValue(),
        anElementName, aLocator);
  }

  public String getFDN() {
    return myFDN;
  }

  public void setFDN(String aFDN) {
    myFDN = aFDN;
  }

  public String getIP_Address() {
    return myIP_Address;
  }

  public void setIP_Address(String anIP_Address) {
    myIP_Address = anIP_Address;
  }

  public String getSite() {
    return mySite;
  }

  public void setSite(String aSite) {
    mySite = aSite;
  }

  public void print(PrintStream aPrintStream, String anIndentation) {
    super.print(aPrintStream, anIndentation);
    // The element is self-closed after its attributes.
    aPrintStream.println(anIndentation + "<" + NodeInformationSubElementName.NodeID.getValue());
    printAttribute(aPrintStream, anIndentation, NodeID_AttributeName.FDN.getValue(), myFDN);
    printAttribute(aPrintStream, anIndentation, NodeID_AttributeName.IP_Address.getValue(), myIP_Address);
    printAttribute(aPrintStream, anIndentation, NodeID_AttributeName.Site.getValue(), mySite);
    aPrintStream.println(anIndentation + "/>");
  }

  private static void printAttribute(PrintStream aPrintStream, String anIndentation, String aName, String aValue) {
    // Skipping nulls means an unset attribute is left out instead of being written as "null"; an
    // empty string is still written.
    if (aValue != null) {
      aPrintStream.println("  " + anIndentation + aName + " = \"" + aValue + "\"");
    }
  }
}
