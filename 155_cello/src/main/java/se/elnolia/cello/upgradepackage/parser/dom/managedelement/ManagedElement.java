/*
 * Models the ManagedElement element of an upgrade package document, which holds at most one
 * ProductData child. During parsing, the (AttributeList, Locator) constructor rejects any
 * attributes, and create is then called for each child element, handing ProductData to
 * createProductData and everything else to the ParsedData error handlers. After parsing, validate
 * first checks that the mandatory ProductData is present, then validates the child and applies
 * ProductDataValidator. print writes the same tree back out as indented tags.
 */
package se.elnolia.cello.upgradepackage.parser.dom.managedelement;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductDataValidator;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class ManagedElement extends ParsedData implements DocumentObjectInterface {
    /**
     * Holds the only ProductData child; createProductData fills it only while it is null, while
     * the first constructor and setProductData may replace it with any value, null included.
     */
    private ProductData  myProductData = null; // 1 object or null

    /**
     * Builds an element directly in code rather than from parsed XML, so no attribute check is
     * made and the superclass is set up through its no-argument constructor instead of with a
     * Locator.
     */
    public ManagedElement(ProductData aProductData) {

        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ),
                        20,
                        "ManagedElement(ProductData aProductData)",
                        "aProductData: " + aProductData);
        } // end if

        myProductData = aProductData;
    }

    /**
     * Parsing constructor: the Locator is given to the superclass first so that later errors and
     * validate can refer to the element's position in the source document.
     */
    public ManagedElement(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException {
        super(aLocator);

        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ),
                        20,
                        "ManagedElement(AttributeList anAttributeList, Locator aLocator)",
                        "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
        } // end if

        String[] anUnexpectedAttributeNamesInError = AttributeProperty.verifyNoNames(anAttributeList);
        // A null result and a non-empty array are both handed to handleUnexpectedAttribute; only
        // an empty array lets construction finish without calling it.
        if (anUnexpectedAttributeNamesInError == null || anUnexpectedAttributeNamesInError.length > 0) {
            super.handleUnexpectedAttribute("ManagedElement(AttributeList anAttributeList, Locator aLocator)",
                                            MainElementName.ManagedElement.getValue( ),
                                            anUnexpectedAttributeNamesInError,
                                            aLocator);
        } // end if
    }

    /**
     * Dispatches on the child element name: only the ProductData name is accepted, and for any
     * other name the return value of handleUnexpectedElement is passed back unchanged.
     */
    public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
        throws ParseException {

        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ),
                        20,
                        "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                        "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList +
                        "\n\taLocator: " + aLocator);
        } // end if

        // The name must not be null, since equals is called on it.
        if (aDocumentObjectName.equals(ManagedElementSubElementName.ProductData.getValue( ))) {
            return createProductData(aDocumentObjectName, anAttributeList, aLocator);
        }

        return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                             MainElementName.ManagedElement.getValue( ), aDocumentObjectName, aLocator);
    }

    /**
     * Writes an opening tag, the child indented by two more spaces, and a closing tag, so an
     * indentation of two spaces puts ProductData at four.
     */
    public void print(PrintStream out, String anIndentation) {
        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ),
                        20,
                        "print(PrintStream aPrintStream, String anIndentation)",
                        "aPrintStream: " + out + "\n\tanIndentation: " + anIndentation);
        } // end if

        out.println(anIndentation + "<" + MainElementName.ManagedElement.getValue( ) + ">");

        // A missing ProductData is simply left out, so an element that would fail validate can
        // still be printed.
        if (myProductData != null) {
            myProductData.print(out, anIndentation + "  ");
        } // end if

        out.println(anIndentation + "</" + MainElementName.ManagedElement.getValue( ) + ">");
    }

    public void validate(  ) throws ValidateException {

        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ), 20, "validate( )");
        } // end if

        // Presence is checked first against the mandatory ProductData rule, using the locator data
        // kept by the superclass.
        ManagedElementSubElementName.ProductData.validate(myProductData, super.getLocatorData( ));

        // The nested checks run only when a ProductData is present.
        if (myProductData != null) {
            myProductData.validate( );
            // The child validates its own content first; ProductDataValidator is then called with
            // these fixed limits and flags and the ManagedElement name.
            ProductDataValidator.validate(myProductData,
                                          8,
                                          24,
                                          1,
                                          7,
                                          true, false,
                                          MainElementName.ManagedElement.getValue( ));
        } // end if
    }

    public ProductData getProductData(  ) {

        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ), 20, "getProductData( )");
        } // end if

        // Returns the stored reference itself, or null when no ProductData has been parsed or set.
        return myProductData;
    }

    public void setProductData(ProductData aProductData) {

        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ),
                        20,
                        "setProductData(ProductData aProductData)",
                        "aProductData: " + aProductData);
        } // end if

        myProductData = aProductData;
    }

    /**
     * Allows one ProductData per ManagedElement: the first is stored and returned, and any further
     * one leaves the stored child in place and is reported through errorUnexpectedElement with the
     * MoreElementsThanExpected reason.
     */
    private DocumentObjectInterface createProductData(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)
        throws ParseException {

        if (Trace.valid(this.getClass( ), 20)) {
            Trace.debug(this.getClass( ),
                        20,
                        "createProductData(AttributeList anAttributeList, Locator aLocator)",
                        "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList +
                        "\n\taLocator: " + aLocator);
        } // end if

        if (myProductData == null) {
            myProductData = new ProductData(anAttributeList, aLocator);

            return myProductData;
        }

        return super.errorUnexpectedElement(UnexpectedElementReason.MoreElementsThanExpected,
                                            "createProductData(" +
                                            "String aDocumentObjectName, " +
                                            "AttributeList anAttributeList, " +
                                            "Locator aLocator)",
                                            MainElementName.ManagedElement.getValue( ), aDocumentObjectName, aLocator);
    }

}
