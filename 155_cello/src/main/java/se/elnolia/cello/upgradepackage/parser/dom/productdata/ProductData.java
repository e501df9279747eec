package se.elnolia.cello.upgradepackage.parser.dom.productdata;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.OptimizeInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

//=====================================
// public Class: ProductData
//=====================================
public class ProductData
    extends ParsedData
    implements DocumentObjectInterface, OptimizeInterface {

  //-------------------------------------
  // private Var:
  //-------------------------------------
  private String myNumber = null;
  private String myRevision = null;
  private String myName = null;
  private String myDate = null;
  private String myType = null;
  private String myInformation = null;
  private String myNumberOpt = null;
  private String myRevisionOpt = null;

  //-------------------------------------
  // public Constructor: ProductData
  //-------------------------------------
  public ProductData(String aNumber,
                     String aRevision,
                     String aName,
                     String aDate,
                     String aType,
                     String anInformation) {

    // Builds from known values without tracing or a locator; nothing is checked until validate()
    // is called.
    super();

    this.myNumber = aNumber;
    this.myRevision = aRevision;
    this.myName = aName;
    this.myDate = aDate;
    this.myType = aType;
    this.myInformation = anInformation;
    return;

  }  // End of public Constructor: ProductData (String,String,String,String,String,String)

  //-------------------------------------
  // public Constructor: ProductData
  //-------------------------------------
  public ProductData(AttributeList anAttributeList,
                     Locator aLocator) throws UnexpectedAttributeException {

    // The locator goes to the superclass so validate() can pass it on through getLocatorData()
    // when it reports an error.
    super(aLocator);

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "ProductData(AttributeList anAttributeList, Locator aLocator)",
                  "anAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator);
    }  // End of if

    // A null result is handled like a non-empty one: both are reported as unexpected attributes.
    String[] invalidAttributeNames = ProductDataAttributeName.verifyNames(anAttributeList);
    if (invalidAttributeNames == null ||
        invalidAttributeNames.length > 0) {

      // The ProductData contains some unexpected attribute!
      super.handleUnexpectedAttribute("InstallLM(AttributeList anAttributeList, Locator aLocator)",
                                      MainElementName.ProductData.getValue(),
                                      invalidAttributeNames,
                                      aLocator);

    }  // End of if

    // The SAX AttributeList gives null for an attribute that is not on the element. The field
    // keeps that null, and validate() decides whether it is allowed.
    this.myNumber = anAttributeList.getValue(ProductDataAttributeName.Number.getValue());
    this.myRevision = anAttributeList.getValue(ProductDataAttributeName.Revision.getValue());
    this.myName = anAttributeList.getValue(ProductDataAttributeName.Name.getValue());
    this.myDate = anAttributeList.getValue(ProductDataAttributeName.Date.getValue());
    this.myType = anAttributeList.getValue(ProductDataAttributeName.Type.getValue());
    this.myInformation = anAttributeList.getValue(ProductDataAttributeName.Information.getValue());
    return;

  }  // End of public Constructor: ProductData (AttributeList,Locator)

  //-------------------------------------
  // public Constructor: ProductData
  //-------------------------------------
  public ProductData(String aNumber,
                     String aRevision) {

    // Only number and revision are set. The other four fields stay null, so print() leaves them
    // out and validate() treats them as absent.
    super();

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "ProductData(String aNumber, String aRevision)",
                  "aNumber: " + aNumber +
                  "\n\taRevision: " + aRevision);
    }  // End of if

    this.myNumber = aNumber;
    this.myRevision = aRevision;
    return;

  }  // End of public Constructor: ProductData (String,String)

  //-------------------------------------
  // public method: create
  //-------------------------------------
  public DocumentObjectInterface create(String aDocumentObjectName,
                                        AttributeList anAttributeList,
                                        Locator aLocator) throws ParseException {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                  "aDocumentObjectName: " + aDocumentObjectName +
                  "\n\tanAttributeList: " + anAttributeList +
                  "\n\taLocator: " + aLocator);
    }  // End of if

    // ProductData takes no child elements, so every nested element goes to the unexpected-element
    // handler, and its result is returned as is.
    return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                      MainElementName.ProductData.getValue(),
                                      aDocumentObjectName,
                                      aLocator);

  }  // End of public method create (String,AttributeList,Locator)

  //-------------------------------------
  // public method: optimize
  //-------------------------------------
  public void optimize() {

    // The Opt values are computed once. After both are set, later setNumber or setRevision calls
    // do not refresh them. If only one is null, both are recomputed.
    if (this.myNumberOpt == null ||
        this.myRevisionOpt == null) {

      // Upper-casing makes values that differ only in letter case give equal Opt values.
      // toUpperCase needs a non-null result here, and number and revision are the two mandatory
      // attributes in validate().
      this.myNumberOpt = StringHandler.removeWhiteSpaces(this.myNumber);
      this.myNumberOpt = this.myNumberOpt.toUpperCase();

      this.myRevisionOpt = StringHandler.removeWhiteSpaces(this.myRevision);
      this.myRevisionOpt = this.myRevisionOpt.toUpperCase();

    }  // End of if

    return;

  }  // End of public method optimize

  //-------------------------------------
  // public method: print
  //-------------------------------------
  public void print(PrintStream aPrintStream,
                    String anIndentation) {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "print(PrintStream aPrintStream, String anIndentation)",
                  "aPrintStream: " + aPrintStream +
                  "\n\tanIndentation: " + anIndentation);
    }  // End of if

    // Writes a readable XML-like dump with one line per non-null attribute. It quotes the stored
    // values, not the Opt forms.
    aPrintStream.println(anIndentation + "<" + MainElementName.ProductData.getValue());
    if (this.myNumber != null) {
      aPrintStream.println(anIndentation + "  " + ProductDataAttributeName.Number.getValue() + " = " + "\"" + this.myNumber + "\"");
    }  // End of if
    if (this.myRevision != null) {
      aPrintStream.println(anIndentation + "  " + ProductDataAttributeName.Revision.getValue() + " = " + "\"" + this.myRevision + "\"");
    }  // End of if
    if (this.myName != null) {
      aPrintStream.println(anIndentation + "  " + ProductDataAttributeName.Name.getValue() + " = " + "\"" + this.myName + "\"");
    }  // End of if
    if (this.myDate != null) {
      aPrintStream.println(anIndentation + "  " + ProductDataAttributeName.Date.getValue() + " = " + "\"" + this.myDate + "\"");
    }  // End of if
    if (this.myType != null) {
      aPrintStream.println(anIndentation + "  " + ProductDataAttributeName.Type.getValue() + " = " + "\"" + this.myType + "\"");
    }  // End of if
    if (this.myInformation != null) {
      aPrintStream.println(anIndentation + "  " + ProductDataAttributeName.Information.getValue() + " = " + "\"" + this.myInformation + "\"");
    }  // End of if
    aPrintStream.println(anIndentation + "/>");
    return;

  }  // End of public print method

  //-------------------------------------
  // public method: validate
  //-------------------------------------
  public void validate() throws ValidateException {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "validate()" +
                  "\n\tmyProductData: " + this);
    }  // End of if

    // Checks each attribute against its rules in ProductDataAttributeName. false is passed as
    // anIsTransform for all of them, and only the type check uses it.
    ProductDataAttributeName.Number.validate(this.myNumber,
                                             super.getLocatorData(),
                                             false);

    ProductDataAttributeName.Revision.validate(this.myRevision,
                                               super.getLocatorData(),
                                               false);

    ProductDataAttributeName.Name.validate(this.myName,
                                           super.getLocatorData(),
                                           false);

    ProductDataAttributeName.Date.validate(this.myDate,
                                           super.getLocatorData(),
                                           false);

    ProductDataAttributeName.Type.validate(this.myType,
                                           super.getLocatorData(),
                                           false);

    ProductDataAttributeName.Information.validate(this.myInformation,
                                                  super.getLocatorData(),
                                                  false);
    return;

  }  // End of public method validate

  //-------------------------------------
  // public method: getNumber
  //-------------------------------------
  public String getNumber() {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "getNumber()");
    }  // End of if

    return this.myNumber;

  }  // End of public method getNumber

  //-------------------------------------
  // public method: getNumberOpt
  //-------------------------------------
  public String getNumberOpt() {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "getNumberOpt()");
    }  // End of if

    // Null until optimize() has run.
    return this.myNumberOpt;

  }  // End of public method getNumberOpt

  //-------------------------------------
  // public method: getRevision
  //-------------------------------------
  public String getRevision() {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "getRevision()");
    }  // End of if

    return this.myRevision;

  }  // End of public method getRevision

  //-------------------------------------
  // public method: getRevisionOpt
  //-------------------------------------
  public String getRevisionOpt() {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "getRevisionOpt()");
    }  // End of if

    // Null until optimize() has run.
    return this.myRevisionOpt;

  }  // End of public method getRevisionOpt

  //-------------------------------------
  // public method: getName
  //-------------------------------------
  public String getName() {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "getName()");
    }  // End of if

    return this.myName;

  }  // End of public method getName

  //-------------------------------------
  // public method: getDate
  //-------------------------------------
  public String getDate() {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "getDate()");
    }  // End of if

    return this.myDate;

  }  // End of public method getDate

  //-------------------------------------
  // public method: getType
  //-------------------------------------
  public String getType() {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "getType()");
    }  // End of if

    return this.myType;

  }  // End of public method getType

  //-------------------------------------
  // public method: getInformation
  //-------------------------------------
  public String getInformation() {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "getInformation()");
    }  // End of if

    return this.myInformation;

  }  // End of public method getInformation

  //-------------------------------------
  // public method: setNumber
  //-------------------------------------
  public void setNumber(String aNumber) {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "setNumber(String aNumber)",
                  "aNumber: " + aNumber);
    }  // End of if

    // Changing the number after optimize() leaves getNumberOpt() unchanged.
    this.myNumber = aNumber;
    return;

  }  // End of public method setNumber (String)

  //-------------------------------------
  // public method: setRevision
  //-------------------------------------
  public void setRevision(String aRevision) {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "setRevision(String aRevision)",
                  "aRevision: " + aRevision);
    }  // End of if

    // Changing the revision after optimize() leaves getRevisionOpt() unchanged.
    this.myRevision = aRevision;
    return;

  }  // End of public method setRevision (String)

  //-------------------------------------
  // public method: setName
  //-------------------------------------
  public void setName(String aName) {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "setName(String aName)",
                  "aName: " + aName);
    }  // End of if

    this.myName = aName;
    return;

  }  // End of public method setName (String)

  //-------------------------------------
  // public method: setDate
  //-------------------------------------
  public void setDate(String aDate) {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "setDate(String aDate)",
                  "aDate: " + aDate);
    }  // End of if

    this.myDate = aDate;
    return;

  }  // End of public method setDate (String)

  //-------------------------------------
  // public method: setType
  //-------------------------------------
  public void setType(String aType) {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "setType(String aType)",
                  "aType: " + aType);
    }  // End of if

    this.myType = aType;
    return;

  }  // End of public method setType (String)

  //-------------------------------------
  // public method: setInformation
  //-------------------------------------
  public void setInformation(String anInformation) {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
                  20,
                  "setInformation(String anInformation)",
                  "anInformation: " + anInformation);
    }  // End of if

    this.myInformation = anInformation;
    return;

  }  // End of public method setInformation (String)

  //-------------------------------------
  // public method: toString
  //-------------------------------------
  public String toString() {

    // Used in trace output. The Opt fields are not included.
    return "\n\tmyNumber: " + this.myNumber +
        "\n\tmyRevision: " + this.myRevision +
        "\n\tmyName: " + this.myName +
        "\n\tmyDate: " + this.myDate +
        "\n\tmyType: " + this.myType +
        "\n\tmyInformation: " + this.myInformation;

  }  // End of public toString method

}  // End of public Class: ProductData
//=====================================
