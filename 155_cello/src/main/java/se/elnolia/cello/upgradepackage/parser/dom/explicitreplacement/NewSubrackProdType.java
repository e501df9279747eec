/*
 * Holds one parsed NewSubrackProdType element, which sits under the subrack product type
 * replacement element, with its productNumber and revision attributes kept as strings. The
 * constructor checks the tag's attribute names and then copies both values. Every child element
 * name given to create is passed to the unexpected-element handler. The setters replace the values
 * without any check. validate checks the current values through the
 * NewSubrackProdTypeAttributeName constants, and print writes them back out as an indented tag.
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

public class NewSubrackProdType extends ParsedData implements DocumentObjectInterface {
  /**
   * Both fields stay null when the tag lacks the attribute, because SAX AttributeList.getValue
   * returns null for a name it does not hold. print skips null fields, and validate treats null as
   * a missing mandatory attribute.
   */
  private String myProductNumber = null;
  private String myRevision = null;

  public NewSubrackProdType(AttributeList anAttributeList, Locator aLocator)
      throws UnexpectedAttributeException {
    super(aLocator);
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "NewSubrackProdType(AttributeList anAttributeList, Locator aLocator)",
          "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
    }
    String[] ilNames = (NewSubrackProdTypeAttributeName.verifyNames(anAttributeList));
    // A null result, and also any non-empty array of names, goes to the unexpected-attribute
    // handler together with the element name. Only an empty array skips the handler.
    if ((ilNames == null) || (ilNames.length > 0)) {
      super.handleUnexpectedAttribute("NewSubrackProdType(AttributeList anAttributeList, Locator aLocator)", SubrackProdTypeReplacementSubElementName.NewSubrackProdType.getValue(), ilNames, aLocator);
    } // end if
    // If the handler returns instead of throwing, the two known attributes are still read here.
    myProductNumber = anAttributeList
        .getValue(NewSubrackProdTypeAttributeName.ProductNumber.getValue());
    myRevision = anAttributeList.getValue(NewSubrackProdTypeAttributeName.Revision.getValue());
  }

  public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList,
      Locator aLocator) throws ParseException {
    if (Trace.valid(getClass(), 20)) {
      Trace
          .debug(
              getClass(),
              20,
              "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
              "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: "
                  + anAttributeList + "\n\taLocator: "
                  + aLocator);
    } // end if
    // Each child element name is handed to the unexpected-element handler, and whatever the
    // handler returns is passed back as the child object.
    return super.handleUnexpectedElement(
        "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
        SubrackProdTypeReplacementSubElementName.NewSubrackProdType.getValue(),
        aDocumentObjectName, aLocator);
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

  public void print(PrintStream aPrintStream, String anIndentation) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20,
          "print(PrintStream aPrintStream, String anIndentation)",
          "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);
    } // end if
    // For example, with productNumber "ABC123" and revision null, this writes the opening "<" and
    // the element name, then one line productNumber = "ABC123" indented two extra spaces, and then
    // the closing "/>".
    aPrintStream.println(anIndentation + "<"
        + SubrackProdTypeReplacementSubElementName.NewSubrackProdType.getValue());
    if (myProductNumber != null) {
      aPrintStream
          .println(anIndentation + "  " + NewSubrackProdTypeAttributeName.ProductNumber.getValue()
              + " = \""
              + myProductNumber + "\"");
    }
    if (myRevision != null) {
      aPrintStream.println(anIndentation + "  " + NewSubrackProdTypeAttributeName.Revision.getValue()
          + " = \""
          + myRevision + "\"");
    }
    aPrintStream.println(anIndentation + "/>");
  }

  /**
   * The new value is not checked here; it is checked only when validate is called later.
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
      Trace.debug(getClass(), 20, "setRevision(String aRevision)", "aRevision: "
          + aRevision);
    } // end if
    this.myRevision = aRevision;
  }

  public void validate() throws ValidateException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "validate( )");
    }
    // The superclass's locator data is passed so that errors carry a position. productNumber is
    // checked first, so if that check throws, revision is not checked.
    NewSubrackProdTypeAttributeName.ProductNumber.validate(myProductNumber, super.getLocatorData());
    NewSubrackProdTypeAttributeName.Revision.validate(myRevision, super.getLocatorData());
  }

} // End class NewSubrackProdType
