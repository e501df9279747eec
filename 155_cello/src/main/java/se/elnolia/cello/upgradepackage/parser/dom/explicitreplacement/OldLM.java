/*
 * Holds one parsed OldLM element, which sits under the load module replacement element, with its
 * productNumber and revision attributes kept as strings. Construction checks the attribute names
 * through OldLM_AttributeName.verifyNames and then copies both values. Every child name given to
 * create goes to the unexpected-element handler. validate checks both fields through the
 * OldLM_AttributeName constants, print writes them as an indented tag, and the getters and setters
 * reach the fields directly without any check.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class OldLM extends ParsedData implements DocumentObjectInterface {
  /**
   * Both fields stay null when the tag lacks the attribute, because SAX AttributeList.getValue
   * returns null for a name it does not hold. print leaves such fields out, and validate passes
   * them on as null.
   */
  private String myProductNumber = null;
  private String myRevision = null;

  public OldLM(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException {
    super(aLocator);
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "OldLM(AttributeList anAttributeList, Locator aLocator)",
          "anAttributeList: " + anAttributeList
              + "\n\taLocator: " + aLocator);
    }
    String[] ilNames = (OldLM_AttributeName.verifyNames(anAttributeList));
    // A null result, and also any non-empty array of names, goes to the unexpected-attribute
    // handler; only an empty array skips it.
    if ((ilNames == null) || (ilNames.length > 0)) {
      super.handleUnexpectedAttribute("OldLM(AttributeList anAttributeList, Locator aLocator)", LoadModuleReplacementSubElementName.OldLM.getValue(), ilNames, aLocator);
    } // end if
    // If the handler returns instead of throwing, the two known attributes are still copied here.
    myProductNumber = anAttributeList.getValue(OldLM_AttributeName.ProductNumber.getValue());
    myRevision = anAttributeList.getValue(OldLM_AttributeName.Revision.getValue());
  }

  public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
          "aDocumentObjectName: " + aDocumentObjectName
              + "\n\tanAttributeList: " + anAttributeList
              + "\n\taLocator: " + aLocator);
    } // end if
    // Each child element name goes to the unexpected-element handler, and the handler's result is
    // returned as the child object.
    return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", LoadModuleReplacementSubElementName.OldLM.getValue(), aDocumentObjectName, aLocator);
  }

  public void print(PrintStream aPrintStream, String anIndentation) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "print(PrintStream aPrintStream, String anIndentation)",
          "aPrintStream: " + aPrintStream
              + "\n\tanIndentation: " + anIndentation);
    } // end if
    aPrintStream.println(anIndentation + "<"
        + LoadModuleReplacementSubElementName.OldLM.getValue());
    // For example, with revision "R1A" and productNumber null, only a revision = "R1A" line
    // appears between the opening line and the "/>" line.
    if (myProductNumber != null) {
      aPrintStream.println(anIndentation + "  " + OldLM_AttributeName.ProductNumber.getValue()
          + " = \""
          + myProductNumber + "\"");
    } // end if
    if (myRevision != null) {
      aPrintStream.println(anIndentation + "  " + OldLM_AttributeName.Revision.getValue() + " = \""
          + myRevision + "\"");
    } // end if
    aPrintStream.println(anIndentation + "/>");
  }

  public void validate() throws ValidateException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "validate( )");
    }
    // The superclass's locator data is passed so that errors carry a position. productNumber is
    // checked first, so if that check throws, revision is left unchecked.
    OldLM_AttributeName.ProductNumber.validate(myProductNumber, super.getLocatorData());
    OldLM_AttributeName.Revision.validate(myRevision, super.getLocatorData());
  }

  public String getProductNumber() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getProductNumber( )");
    } // end if
    return myProductNumber;
  }

  public String getRevision() {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getRevision( )");
    } // end if
    return myRevision;
  }

  /**
   * The new value is not checked here; only a later validate call checks it.
   */
  public void setProductNumber(String aProductNumber) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setProductNumber(String aProductNumber)",
          "aProductNumber: " + aProductNumber);
    } // end if
    this.myProductNumber = aProductNumber;
  }

  public void setRevision(String aRevision) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "setRevision(String aRevision)",
          "aRevision: " + aRevision);
    } // end if
    this.myRevision = aRevision;
  }

} // End class OldLM
