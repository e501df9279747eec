/*
 * Holds the revision and compatibility index of the node information file. The parsing constructor
 * reads them from attributes, and setBackupRestoreInformation sets both when building. validate
 * checks both through their attribute name objects, giving the handler's current file name and
 * this element's locator.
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
 * The backup/restore revision and compatibility index of the node information file.
 */
public class BackupRestoreInfoElement extends BackupRestoreXmlElement {

  private String myRevision = null;
  private String myIndex = null;

  public BackupRestoreInfoElement() {
  }

  public BackupRestoreInfoElement(AttributeList anAttributeList, Locator aLocator)
      throws UnknownXML_AttributeException {
    super(aLocator);
    String[] unknownAttributes = BackupRestoreInfoAttributeName.verifyNames(anAttributeList);
    // A null result is treated like a non-empty one and reported as well.
    if (unknownAttributes == null || unknownAttributes.length > 0) {
      reportUnknownAttribute(getClass(), "BackupRestoreInfoElement(AttributeList anAttributeList, Locator aLocator)",
          BackupRestoreDataHandler.instance().getCurrentFileName(),
          NodeInformationSubElementName.BackupRestoreInfo.getValue(), unknownAttributes, aLocator);
    }
    // Absent attributes become null here; validate, not the constructor, is what catches a missing
    // mandatory one.
    myRevision = anAttributeList.getValue(BackupRestoreInfoAttributeName.Revision.getValue());
    myIndex = anAttributeList.getValue(BackupRestoreInfoAttributeName.Index.getValue());
  }

  public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)
      throws XML_Exception {
    return reportUnknownElement(getClass(), "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
        BackupRestoreDataHandler.instance().getCurrentFileName(),
        NodeInformationSubElementName.BackupRestoreInfo.getValue(), anElementName, aLocator);
  }

  /**
   * Sets both values together, for a document built in code rather than parsed.
   */
  public void setBackupRestoreInformation(String aRevision, String anIndex) {
    myRevision = aRevision;
    myIndex = anIndex;
  }

  public String getRevision() {
    return myRevision;
  }

  public String getIndex() {
    return myIndex;
  }

  public void print(PrintStream aPrintStream, String anIndentation) {
    super.print(aPrintStream, anIndentation);
    aPrintStream.println(anIndentation + "<" + NodeInformationSubElementName.BackupRestoreInfo.getValue());
    // A null revision or index is printed as the text "null", unlike NodeID_Element, which skips
    // null attributes.
    aPrintStream.println("  " + anIndentation + BackupRestoreInfoAttributeName.Revision.getValue() + " = \"" + myRevision + "\"");
    aPrintStream.println("  " + anIndentation + BackupRestoreInfoAttributeName.Index.getValue() + " = \"" + myIndex + "\"");
    aPrintStream.println(anIndentation + "/>");
  }

  public void validate() throws ValidateException {
    // The file name is read when validation runs, so it is whatever the handler holds at that
    // moment.
    String theFileName = BackupRestoreDataHandler.instance().getCurrentFileName();
    String theElementName = NodeInformationSubElementName.BackupRestoreInfo.getValue();
    BackupRestoreInfoAttributeName.Revision.validate(theFileName, theElementName, myRevision, getLocator());
    BackupRestoreInfoAttributeName.Index.validate(theFileName, theElementName, myIndex, getLocator());
  }
}
