/*
 * Holds the productNumber and revision of a PiuTypeRef element, which has no child elements. It is
 * built either from parsed attributes, after their names are checked against
 * PiuTypeRefAttributeName, or directly from a ProductNumberAndRevision. validate passes both raw
 * values to their attribute descriptors. optimize stores whitespace-stripped, upper-cased copies
 * next to the raw values, and the *Opt getters return null until it has run. print writes a
 * self-closing tag that lists only the attributes that are not null.
 */
package se.elnolia.cello.upgradepackage.parser.dom.repertoire;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.OptimizeInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * An organised and optimised representation of the Upgrade Package 
 * Repertoire description, <PiuTypeRef> element.
 * The element has no sub elements, only the attributes
 * productNumber and revision.
 */
public class PiuTypeRef 
extends ParsedData
implements DocumentObjectInterface, OptimizeInterface,
ProductNumberAndRevisionInterface {

  /**
   * Raw values as read; SAX AttributeList.getValue gives null for an absent attribute, so either
   * one may be null.
   */
  private String myProductNumber = null;
  private String myRevision = null;
  /**
   * Normalized forms, filled only by optimize.
   */
  private String myProductNumberOpt = null;
  private String myRevisionOpt = null;

  
  /**
   * Copies the two public fields directly, without any attribute-name check and without passing a
   * locator.
   */
  public PiuTypeRef(ProductNumberAndRevision aProductNumberAndRevision) {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
          20,
          "PiuTypeRef(ProductNumberAndRevision aProductNumberAndRevision)",
          "aProductNumberAndRevision: " + aProductNumberAndRevision);
    }

    myProductNumber = aProductNumberAndRevision.productNumber;
    myRevision = aProductNumberAndRevision.revision;
  }

  public PiuTypeRef(AttributeList anAttributeList, Locator aLocator)
  throws UnexpectedAttributeException {
    super(aLocator);

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
          20,
          "PiuTypeRef(AttributeList anAttributeList, Locator aLocator)",
          "anAttributeList: " + anAttributeList +
          "\n\taLocator: " + aLocator);
    }

    String[] theInvalidAttributeNames = 
      PiuTypeRefAttributeName.verifyNames(anAttributeList);
    // A null result is handled the same as a non-empty list of unknown names, and the handler may
    // throw UnexpectedAttributeException.
    if (theInvalidAttributeNames == null || 
        theInvalidAttributeNames.length > 0) {
      super.handleUnexpectedAttribute("PiuTypeRef(AttributeList anAttributeList, " +
          "Locator aLocator)",
          PiuTypeLoadListSubElementName.PiuTypeRef.getValue(),
          theInvalidAttributeNames,
          aLocator);
    }
    // product number
    myProductNumber =
      anAttributeList.getValue(PiuTypeRefAttributeName.ProductNumber.getValue());
    // revision
    myRevision =
      anAttributeList.getValue(PiuTypeRefAttributeName.Revision.getValue());
  }

  //
  // ----------------------------------------------------------
  // public methods
  // ----------------------------------------------------------
  //

  public DocumentObjectInterface create(String aDocumentObjectName,
      AttributeList anAttributeList,
      Locator aLocator) throws ParseException {

    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
          20,
          "create(String aDocumentObjectName, AttributeList anAttributeList, " +
          "Locator aLocator)",
          "aDocumentObjectName: " + aDocumentObjectName +
          "\n\tanAttributeList: " + anAttributeList +
          "\n\taLocator: " + aLocator);
    }

    // This element has no children, so every child name goes to the base handler.
    return super.handleUnexpectedElement("create(String aDocumentObjectName, " +
        "AttributeList " + "anAttributeList, Locator aLocator)",
        PiuTypeLoadListSubElementName.PiuTypeRef.getValue(),
        aDocumentObjectName,
        aLocator);
  }

  public void print(PrintStream aPrintStream, String anIndentation) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
          20,
          "print(PrintStream aPrintStream, String anIndentation)",
          "aPrintStream: " + aPrintStream +
          "\n\tanIndentation: " + anIndentation);
    }
    aPrintStream.println(anIndentation + "<" +
        PiuTypeLoadListSubElementName.PiuTypeRef.getValue());
    if (myProductNumber != null) {
      aPrintStream.println(anIndentation + "  " +
          PiuTypeRefAttributeName.ProductNumber.getValue() + " = \"" +
          myProductNumber + "\"");
    }
    if (myRevision != null) {
      aPrintStream.println(anIndentation + "  " +
          PiuTypeRefAttributeName.Revision.getValue() + " = \"" +
          myRevision + "\"");
    }
    aPrintStream.println(anIndentation + "/" + ">");
  }

  /**
   * Null values are passed on unchanged, so the descriptors decide whether a missing mandatory
   * attribute is an error.
   */
  public void validate() throws ValidateException {
    // Methods called in this method may throw an exception.
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(),
          20,
          "validate( )");
    }
    // product number
    PiuTypeRefAttributeName.
    ProductNumber.validate(myProductNumber, super.getLocatorData());
    // revision
    PiuTypeRefAttributeName.
    Revision.validate(myRevision, super.getLocatorData());
  }

  public String getProductNumber() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "getProductNumber( )");
    }

    return myProductNumber;
  }

  public String getRevision() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "getRevision( )");
    }

    return myRevision;
  }

  public String getProductNumberOpt() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "getProductNumberOpt( )");
    }

    return myProductNumberOpt;
  }

  public String getRevisionOpt() {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "getRevisionOpt( )");
    }

    return myRevisionOpt;
  }

  public void optimize() {
    // Recomputes while either normalized value is still null; once both are set, later optimize
    // calls do nothing.
    if (myProductNumberOpt == null ||
        myRevisionOpt == null) {

      // The whitespace-stripped value is upper-cased with toUpperCase, which uses the JVM default
      // locale.
      myProductNumberOpt = StringHandler.removeWhiteSpaces(myProductNumber);
      myProductNumberOpt = myProductNumberOpt.toUpperCase();

      myRevisionOpt = StringHandler.removeWhiteSpaces(myRevision);
      myRevisionOpt = myRevisionOpt.toUpperCase();
    }
  }

  /**
   * Does not clear myProductNumberOpt, so after optimize has run, getProductNumberOpt keeps the
   * old normalized value.
   */
  public void setProductNumber(String aProductNumber) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "setProductNumber(String aProductNumber)",
          "aProductNumber: " + aProductNumber);
    }

    myProductNumber = aProductNumber;
  }

  /**
   * Like setProductNumber, this leaves the normalized revision from any earlier optimize
   * unchanged.
   */
  public void setRevision(String aRevision) {
    if (Trace.valid(this.getClass(), 20)) {
      Trace.debug(this.getClass(), 20, "setRevision(String aRevision)",
          "aRevision: " + aRevision);
    }

    myRevision = aRevision;
  }

  /**
   * Shows only the raw values, not the normalized ones.
   */
  public String toString() {
    return "\n\tmyProductNumber: " + myProductNumber +
    "\n\tmyRevision: " + myRevision;
  }
}
