/*
 * Models a ProductData element of the UP list file: the number, the revision and an optional name
 * of an upgrade package. UP_ListProxy builds it from plain values when writing; otherwise it is
 * built from SAX attributes while parsing. print renders it as a self-closing element and leaves
 * out the name when that is null. validate checks only the number and the revision. Messages and
 * output use the BasedOnUp sub-element name "ProductData", which is the same string the
 * ExecutingUp sub-element name holds.
 */
package se.elnolia.cello.configurationversion.file.dependency.parser;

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
 * The product data (number, revision and name) of an upgrade package in the UP list file.
 */
public class ProductData extends BackupRestoreXmlElement {

  /**
   * Each field holds an attribute value; null means the attribute was absent or no value was
   * given.
   */
  private String myNumber = null;
  private String myRevision = null;
  private String myName = null;

  /**
   * Stores the values as given; nothing is checked until validate.
   */
  public ProductData(String aNumber, String aRevision, String aName) {
    myNumber = aNumber;
    myRevision = aRevision;
    myName = aName;
  }

  public ProductData(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
    super(aLocator);
    // Any attribute other than number, revision or name makes the result non-empty, and a null
    // result is treated the same way.
    String[] unknownAttributeNames = ProductDataAttributeName.verifyNames(anAttributeList);
    if (unknownAttributeNames == null || unknownAttributeNames.length > 0) {
      reportUnknownAttribute(getClass(), "ProductData(AttributeList anAttributeList, Locator aLocator)",
          BackupRestoreDataHandler.instance().getCurrentFileName(), BasedOnUPSubElementName.ProductData.getValue(),
          unknownAttributeNames, aLocator);
    }
    // Absent attributes come back as null from the SAX getValue call. This is allowed for name and
    // is caught by validate for number and revision.
    myNumber = anAttributeList.getValue(ProductDataAttributeName.Number.getValue());
    myRevision = anAttributeList.getValue(ProductDataAttributeName.Revision.getValue());
    myName = anAttributeList.getValue(ProductDataAttributeName.Name.getValue());
  }

  public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)
      throws XML_Exception {
    // ProductData takes no children, so every element name is reported as unknown, and that
    // report's result is returned.
    return reportUnknownElement(getClass(), "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
        BackupRestoreDataHandler.instance().getCurrentFileName(), BasedOnUPSubElementName.ProductData.getValue(),
        anElementName, aLocator);
  }

  public String getNumber() {
    return myNumber;
  }

  public String getRevision() {
    return myRevision;
  }

  public String getName() {
    return myName;
  }

  /**
   * For an indentation of two spaces, the output is `  <ProductData`, then `    number = "..."`, `
   * revision = "..."`, an optional name line, and `  />`.
   */
  public void print(PrintStream aPrintStream, String anIndentation) {
    super.print(aPrintStream, anIndentation);
    aPrintStream.println(anIndentation + "<" + BasedOnUPSubElementName.ProductData.getValue());
    aPrintStream.println("  " + anIndentation + ProductDataAttributeName.Number.getValue() + " = \"" + myNumber + "\"");
    aPrintStream.println("  " + anIndentation + ProductDataAttributeName.Revision.getValue() + " = \"" + myRevision + "\"");
    // Name is optional, so a null name is left out. A null number or revision is still printed, as
    // the text null.
    if (myName != null) {
      aPrintStream.println("  " + anIndentation + ProductDataAttributeName.Name.getValue() + " = \"" + myName + "\"");
    }
    aPrintStream.println(anIndentation + "/>");
  }

  /**
   * Name is not checked here because it is not mandatory.
   */
  public void validate() throws ValidateException {
    String theFileName = BackupRestoreDataHandler.instance().getCurrentFileName();
    String theElementName = BasedOnUPSubElementName.ProductData.getValue();
    ProductDataAttributeName.Number.validate(theFileName, theElementName, myNumber, getLocator());
    ProductDataAttributeName.Revision.validate(theFileName, theElementName, myRevision, getLocator());
  }
}
