/*
 * Represents the ExecutingUp element of the UP list file, which holds at most one ProductData
 * child and at most one UP_Properties child. During SAX parsing, the parsing constructor rejects
 * every attribute, and createChild builds and stores each recognised child. When a file is being
 * built, UP_ListProxy uses the empty constructor and the setters instead. print nests the children
 * two spaces deeper, and validate applies the child presence rules before validating each child
 * that is present.
 */
package se.elnolia.cello.configurationversion.file.dependency.parser;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlElement;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlProperty;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;

/**
 * The executing upgrade package of the UP list file: its product data and properties.
 */
public class ExecutingUP extends BackupRestoreXmlElement {

  /**
   * Both children stay null until parsed or set, and every later method checks for that.
   */
  private ProductData myProductData = null;
  private UP_Properties myUP_Properties = null;

  /**
   * Has no locator; it is used when building a list in memory rather than parsing one.
   */
  public ExecutingUP() {
  }

  public ExecutingUP(AttributeList anAttributeList, Locator aLocator) throws UnknownXML_AttributeException {
    super(aLocator);
    // No attribute is allowed on this element, so any attribute at all counts as unknown.
    String[] unknownAttributeNames = BackupRestoreXmlProperty.verifyNoNames(anAttributeList);
    if (unknownAttributeNames == null || unknownAttributeNames.length > 0) {
      reportUnknownAttribute(getClass(), "ExecutingUP(AttributeList anAttributeList, Locator aLocator)",
          BackupRestoreDataHandler.instance().getCurrentFileName(), UP_ListSubElementName.ExecutingUP.getValue(),
          unknownAttributeNames, aLocator);
    }
  }

  public XML_ElementInterface createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)
      throws XML_Exception {
    // A repeated ProductData or UpProperties element replaces the earlier one. The new child is
    // returned to the caller of createChild.
    if (anElementName.equals(ExecutingUP_SubElementName.ProductData.getValue())) {
      myProductData = new ProductData(anAttributeList, aLocator);
      return myProductData;
    } else if (anElementName.equals(ExecutingUP_SubElementName.UP_Properties.getValue())) {
      myUP_Properties = new UP_Properties(anAttributeList, aLocator);
      return myUP_Properties;
    }
    // Any other element name is reported as unknown under the ExecutingUp name.
    return reportUnknownElement(getClass(), "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
        BackupRestoreDataHandler.instance().getCurrentFileName(), UP_ListSubElementName.ExecutingUP.getValue(),
        anElementName, aLocator);
  }

  public void setProductData(ProductData aProductData) {
    myProductData = aProductData;
  }

  public void setUP_Properties(UP_Properties anUP_Properties) {
    myUP_Properties = anUP_Properties;
  }

  public ProductData getProductData() {
    return myProductData;
  }

  public UP_Properties getUP_Properties() {
    return myUP_Properties;
  }

  /**
   * The superclass output comes first. Each present child is then preceded by a blank line and
   * indented two more spaces than the tag.
   */
  public void print(PrintStream aPrintStream, String anIndentation) {
    super.print(aPrintStream, anIndentation);
    aPrintStream.println(anIndentation + "<" + UP_ListSubElementName.ExecutingUP.getValue() + ">");
    // An absent child is skipped entirely instead of being printed as null.
    if (myProductData != null) {
      aPrintStream.println();
      myProductData.print(aPrintStream, anIndentation + "  ");
    }
    if (myUP_Properties != null) {
      aPrintStream.println();
      myUP_Properties.print(aPrintStream, anIndentation + "  ");
    }
    aPrintStream.println();
    aPrintStream.println(anIndentation + "</" + UP_ListSubElementName.ExecutingUP.getValue() + ">");
  }

  /**
   * Both sub-element names were created with the mandatory flag false. Their presence checks run
   * first, and then the children that exist validate themselves.
   */
  public void validate() throws ValidateException {
    ExecutingUP_SubElementName.ProductData.validate(myProductData, getLocator());
    ExecutingUP_SubElementName.UP_Properties.validate(myUP_Properties, getLocator());
    // The null guards are needed because both children are optional.
    if (myProductData != null) {
      myProductData.validate();
    }
    if (myUP_Properties != null) {
      myUP_Properties.validate();
    }
  }
}
