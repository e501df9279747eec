package se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 *  This class contains functionality to handle data defined in the
 * <code>BoardPositions</code> element in an UP xml file.</p>
 */
public class BoardPositions extends ParsedData implements DocumentObjectInterface {

    //
    // Instance variable(s)
    //

    /**
     * Cmxb position A.
     */
    private String myCmxbPositionA = null;

    /**
     * Cmxb position B.
     */
    private String myCmxbPositionB = null;

    /**
     * Scu position A.
     */
    private String myScuPositionA = null;

    /**
     * Scu position B.
     */
    private String myScuPositionB = null;

    /**
     * Tu position A.
     */
    private String myTuPositionA = null;

    /**
     * Tu position B.
     */
    private String myTuPositionB = null;

    //
    // Constructor(s)
    //

    /**
     * Creates a BoardPositions object.
     * @param anAttributeList A link to the BoardPositions attributes stored in an AttributeList object.
     * @param aLocator A link to the BoardPositions position data stored in a Locator object.
     * @throws UnexpectedAttributeException If there is an unexpected attribute.
     */
    public BoardPositions(final AttributeList anAttributeList, final Locator aLocator) throws UnexpectedAttributeException {

        // The locator stored here is what validate() later reads back through getLocatorData()
        // when it reports errors.
        super(aLocator);

        if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "BoardPositions(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);

        // Extract and verify the attributes defined for the element.
        final String[] theUnidentifiedAttributeNames = BoardPositionsAttributeName.verifyNames(anAttributeList);
        // A null result is handled the same as a non-empty one. Only a zero-length array means
        // every attribute name was recognised.
        if ((theUnidentifiedAttributeNames == null) || (theUnidentifiedAttributeNames.length > 0)) {
            super.handleUnexpectedAttribute("BoardPositions(AttributeList anAttributeList, Locator aLocator)", SubrackProdTypeDataSubElementName.BoardPositions.getValue(), theUnidentifiedAttributeNames, aLocator); // throws Exception
        }
        // Values are kept as the raw attribute strings, and an absent attribute gives null. Their
        // format is not checked until validate(), and conversion to Integer happens only in the
        // getters.
        myCmxbPositionA = anAttributeList.getValue(BoardPositionsAttributeName.CmxbPositionA.getValue());
        myCmxbPositionB = anAttributeList.getValue(BoardPositionsAttributeName.CmxbPositionB.getValue());
        myScuPositionA = anAttributeList.getValue(BoardPositionsAttributeName.ScuPositionA.getValue());
        myScuPositionB = anAttributeList.getValue(BoardPositionsAttributeName.ScuPositionB.getValue());
        myTuPositionA = anAttributeList.getValue(BoardPositionsAttributeName.TuPositionA.getValue());
        myTuPositionB = anAttributeList.getValue(BoardPositionsAttributeName.TuPositionB.getValue());
    }

    //
    // Instance method(s)
    //

    //
    // Method(s) implementing interface DocumentObjectInterface
    //

    /**
     * Create a <code>BoardPositions</code> document object. This will always result in an exception because the <code>BoardPositions</code> element can't contain other elements.
     * @param aDocumentObjectName The document object name.
     * @param anAttributeList An AttributeList containing the <code>BoardPositions</code> document object attributes.
     * @param aLocator The current location
     * @return The document object which has just been identified.
     * @throws ParseException When the <code>BoardPositions</code> element contains other elements.
     */
    public DocumentObjectInterface create(final String aDocumentObjectName, final AttributeList anAttributeList, final Locator aLocator) throws ParseException {

        if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);

        // BoardPositions has no child elements, so any nested element is passed to
        // handleUnexpectedElement.
        return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", SubrackProdTypeDataSubElementName.BoardPositions.getValue(), aDocumentObjectName, aLocator);

    }

    /**
     * Returns the value of the <code>cmxbPositionA</code> attribute.
     * @return The value of the attribute <code>cmxbPositionA</code>, or <code>null</code> if the attribute wasn't specified.
     */
    public Integer getCmxbPositionA( ) {

        if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "getCmxbPositionA( )");

        // new Integer(String) throws NumberFormatException for text that is not a decimal int, so
        // the getters assume validate() has already accepted the value. Each call returns a new
        // Integer object, so compare results with equals, not ==.
        return (myCmxbPositionA != null ? new Integer(myCmxbPositionA) : null);

    }

    /**
     * Returns the value of the <code>cmxbPositionB</code> attribute.
     * @return The value of the attribute <code>cmxbPositionB</code>, or <code>null</code> if the attribute wasn't specified.
     */
    public Integer getCmxbPositionB( ) {

        if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "getCmxbPositionB( )");

        return (myCmxbPositionB != null ? new Integer(myCmxbPositionB) : null);

    }

    /**
     * Returns the value of the <code>scuPositionA</code> attribute.
     * @return The value of the attribute <code>scuPositionA</code>, or <code>null</code> if the attribute wasn't specified.
     */
    public Integer getScuPositionA( ) {

        if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "getScuPositionA( )");

        return (myScuPositionA != null ? new Integer(myScuPositionA) : null);

    }

    /**
     * Returns the value of the <code>scuPositionB</code> attribute.
     * @return The value of the attribute <code>scuPositionB</code>, or <code>null</code> if the attribute wasn't specified.
     */
    public Integer getScuPositionB( ) {

        if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "getScuPositionB( )");

        return (myScuPositionB != null ? new Integer(myScuPositionB) : null);

    }

    /**
     * Returns the value of the <code>tuPositionA</code> attribute.
     * @return The value of the attribute <code>tuPositionA</code>, or <code>null</code> if the attribute wasn't specified.
     */
    public Integer getTuPositionA( ) {

        if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "getTuPositionA( )");

        return (myTuPositionA != null ? new Integer(myTuPositionA) : null);

    }

    /**
     * Returns the value of the <code>tuPositionB</code> attribute.
     * @return The value of the attribute <code>tuPositionB</code>, or <code>null</code> if the attribute wasn't specified.
     */
    public Integer getTuPositionB( ) {

        if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "getTuPositionB( )");

        return (myTuPositionB != null ? new Integer(myTuPositionB) : null);

    }

    /**
     * Prints data stored in a <code>BoardPositions</code> object to a give PrintStream object.
     * @param aPrintStream A link to a PrintStream object.
     * @param anIndention A string used for the indention.
     */
    public void print(final PrintStream aPrintStream, final String anIndention) {

        if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndention);

        // The element is printed as a single self-closing tag. Only attributes that were present
        // are listed, always in this fixed order.
        aPrintStream.println(anIndention + "<" + SubrackProdTypeDataSubElementName.BoardPositions.getValue());

        if (myCmxbPositionA != null) {
            aPrintStream.println(anIndention + "  " + BoardPositionsAttributeName.CmxbPositionA.getValue() + " = " + "\"" + myCmxbPositionA + "\"");
        }
        if (myCmxbPositionB != null) {
            aPrintStream.println(anIndention + "  " + BoardPositionsAttributeName.CmxbPositionB.getValue() + " = " + "\"" + myCmxbPositionB + "\"");
        }
        if (myScuPositionA != null) {
            aPrintStream.println(anIndention + "  " + BoardPositionsAttributeName.ScuPositionA.getValue() + " = " + "\"" + myScuPositionA + "\"");
        }
        if (myScuPositionB != null) {
            aPrintStream.println(anIndention + "  " + BoardPositionsAttributeName.ScuPositionB.getValue() + " = " + "\"" + myScuPositionB + "\"");
        }
        if (myTuPositionA != null) {
            aPrintStream.println(anIndention + "  " + BoardPositionsAttributeName.TuPositionA.getValue() + " = " + "\"" + myTuPositionA + "\"");
        }
        if (myTuPositionB != null) {
            aPrintStream.println(anIndention + "  " + BoardPositionsAttributeName.TuPositionB.getValue() + " = " + "\"" + myTuPositionB + "\"");
        }
        
        // Closes the tag opened above. It is printed even when no attribute was present.
        aPrintStream.println(anIndention + "/>");

    }

    /**
     * Validates data stored in a <code>BoardPositions</code> object.
     * @throws ValidateException If there is something wrong with the attributes.
     */
    public void validate( ) throws ValidateException  {

        if (Trace.valid(getClass(), 20)) Trace.debug(getClass(), 20, "validate( )");

        // The attributes are validated one after another in this order. If one throws
        // ValidateException, the later attributes are not checked.
        BoardPositionsAttributeName.CmxbPositionA.validate(myCmxbPositionA, super.getLocatorData());
        BoardPositionsAttributeName.CmxbPositionB.validate(myCmxbPositionB, super.getLocatorData());
        BoardPositionsAttributeName.ScuPositionA.validate(myScuPositionA, super.getLocatorData());
        BoardPositionsAttributeName.ScuPositionB.validate(myScuPositionB, super.getLocatorData());
        BoardPositionsAttributeName.TuPositionA.validate(myTuPositionA, super.getLocatorData());
        BoardPositionsAttributeName.TuPositionB.validate(myTuPositionB, super.getLocatorData());

    }

    /**
     * Returns a string representation of object data.
     * @return A string representation of object data.
     */
    public String toString( ) {
        // The raw attribute strings are shown here, and absent attributes appear as null.
        return "\n\tmyCmxbPositionA: " + myCmxbPositionA + "\n\tmyCmxbPositionB: " + myCmxbPositionB + "\n\tmyScuPositionA: " + myScuPositionA + "\n\tmyScuPositionB: " + myScuPositionB + "\n\tmyTuPositionA: " + myTuPositionA + "\n\tmyTuPositionB: " + myTuPositionB;
    }

}
