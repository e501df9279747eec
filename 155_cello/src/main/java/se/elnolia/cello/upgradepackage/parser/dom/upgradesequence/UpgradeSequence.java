package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Element: UpgradeSequence
 *  Attributes:
 *    Name: label
 *     Type: Mandatory
 *    Name: information
 *     Type: Optional
 *    Name: confirmWatchdogTimeOut
 *     Type: Mandatory
 *    Name: errorEscalation
 *     Type: Optional
 *    Sub Elements: FindPiuToTolerate, UpgradeCaseRef, Step
 * It represents the DOM view of a UpgradeSequence.
 */
public class UpgradeSequence extends ParsedData
                             implements DocumentObjectInterface {

    /**
     * Attributes are kept as the raw strings read from the package, so print() writes back exactly
     * what was read and validate() checks the text itself. A null field means the attribute was
     * absent or has been cleared.
     */
    private String myLabel = null;
    private String myInformation = null;
    private String myConfirmWatchdogTimeOut = null;
    private String myErrorEscalation = null;

    /**
     * Each vector holds one kind of sub element, in the order create() met them. print() and
     * validate() walk them in that order.
     */
    private Vector<FindPiuToTolerate> myFindPiuToTolerates;
    private Vector<UpgradeCaseRef> myUpgradeCaseRefs;
    private Vector<Step> mySteps;

    /**
     * Constructs a UpgradeSequence using its attributes.
     *
     * @param anAttributeList XML package attribute list.
     * @param aLocator Locator giving the current position in the file currently being read.
     *
     * @throws UnexpectedAttributeException Thrown if one or more attributes are not recognized.
     */
    public UpgradeSequence(AttributeList anAttributeList, Locator aLocator)
                           throws UnexpectedAttributeException {
        super(aLocator);
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "UpgradeSequence(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
        }

        // The vectors are created before the attribute check so the getters and validate() always
        // have a list to work on, even when no sub element follows. The setters can still replace
        // them.
        myFindPiuToTolerates = new Vector<FindPiuToTolerate>(1);
        myUpgradeCaseRefs = new Vector<UpgradeCaseRef>(1);
        mySteps = new Vector<Step>(1);

        // A null result counts as a failure, just like a non-empty list of unknown names. Only an
        // empty array means every attribute name is known.
        String[] aFaultyAttributes = UpgradeSequenceAttributeName.verifyNames(anAttributeList);
        if (aFaultyAttributes == null || aFaultyAttributes.length > 0) {
            super.handleUnexpectedAttribute("UpgradeSequence(AttributeList anAttributeList, Locator aLocator)",
                                            MainElementName.UpgradeSequence.getValue(), aFaultyAttributes, aLocator);
        }

        // START Populate all the mandatory and optional attributes
        myConfirmWatchdogTimeOut = anAttributeList.getValue(UpgradeSequenceAttributeName.ConfirmWatchdogTimeOut.getValue());
        myErrorEscalation = anAttributeList.getValue(UpgradeSequenceAttributeName.ErrorEscalation.getValue());
        myInformation = anAttributeList.getValue(UpgradeSequenceAttributeName.Information.getValue());
        myLabel = anAttributeList.getValue(UpgradeSequenceAttributeName.Label.getValue());
        // END Populate all the mandatory and optional attributes
    }

    /**
     * Creates a new sub document object.
     *
     * @param theName Name of the XML sub element.
     * @param theAttributes XML package sub element attribute list.
     * @param theLocatorData Locator giving the current position in the file currently being read.
     * @return New sub document object.
     *
     * @throws ParseException Thrown if the sub element is not allowed or cannot be created.
     */
    public DocumentObjectInterface create(String theName,
                                          AttributeList theAttributes,
                                          Locator theLocatorData)
                                          throws ParseException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + theName + "\n\tanAttributeList: " + theAttributes + "\n\taLocator: " + theLocatorData);
        }

        // Names are matched exactly and case-sensitively. A null theName throws
        // NullPointerException.
        if (theName.equals(UpgradeSequenceSubElementName.FindPiuToTolerate.getValue())) {
            return createFindPiuToTolerate(theName, theAttributes, theLocatorData);
        } else if (theName.equals(UpgradeSequenceSubElementName.UpgradeCaseRef.getValue())) {
            return createUpgradeCaseRef(theName, theAttributes, theLocatorData);
        } else if (theName.equals(UpgradeSequenceSubElementName.Step.getValue())) {
            return createStep(theName, theAttributes, theLocatorData);
        }
        // Any other sub element name goes to the shared unexpected-element handling, and its
        // result is returned to the parser.
        return super.handleUnexpectedElement(UnexpectedElementReason.SubElementNotAllowed,
                                             "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                             MainElementName.UpgradeSequence.getValue(), theName, theLocatorData);
    }

    /**
     * Returns the value for the ConfirmWatchdogTimeOut attribute.
     *
     * @return the value for the ConfirmWatchdogTimeOut attribute. If the attribute has not been set, null is returned.
     */
    public Integer getConfirmWatchdogTimeOut() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getConfirmWatchdogTimeOut( )");
        }

        // An absent attribute gives null rather than a default number.
        if (myConfirmWatchdogTimeOut == null) {
            return null;
        }
        // new Integer throws NumberFormatException on text that is not an integer. Call this after
        // validate(), which checks the Int format. For example, "30" gives 30.
        return new Integer(myConfirmWatchdogTimeOut);
    }

    /**
     * Returns the value for the ErrorEscalation attribute.
     *
     * @return the value for the ErrorEscalation attribute. If the attribute has not been set, null is returned.
     */
    public String getErrorEscalation() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getErrorEscalation( )");
        }

        return myErrorEscalation;
    }

    /**
     * Returns the value for the FindPiuToTolerate sub elements.
     *
     * @return the value for the FindPiuToTolerate sub elements. If no elements are found, the vector is empty.
     */
    public Vector getFindPiuToTolerates() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getFindPiuToTolerates( )");
        }

        // This returns the live vector, not a copy, so changes made by the caller also change this
        // sequence.
        return myFindPiuToTolerates;
    }

    /**
     * Returns the value for the Information attribute.
     *
     * @return the value for the Information attribute. If the attribute has not been set, null is returned.
     */
    public String getInformation() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getInformation( )");
        }

        return myInformation;
    }

    /**
     * Returns the value for the Label attribute.
     *
     * @return the value for the Label attribute. If the attribute has not been set, null is returned.
     */
    public String getLabel() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getLabel( )");
        }

        return myLabel;
    }

    /**
     * Returns the value for the Step sub elements.
     *
     * @return the value for the Step sub elements. If no elements are found, the vector is empty.
     */
    public Vector getSteps() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getSteps( )");
        }
        // Level 22 also dumps the whole Step list, which can be large.
        if (Trace.valid(getClass(), 22)) {
            Trace.debug(getClass(), 22, "getSteps( )", "myLabel: " + myLabel + "\n\tnoOfSteps: " + mySteps.size() + "\n\tmySteps: " + mySteps);
        }

        return mySteps;
    }

    /**
     * Returns the value for the UpgradeCaseRef sub elements.
     *
     * @return the value for the UpgradeCaseRef sub elements. If no elements are found, the vector is empty.
     */
    public Vector getUpgradeCaseRefs() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getUpgradeCaseRefs( )");
        }

        return myUpgradeCaseRefs;
    }

    /**
     * Print the UpgradeSequence and its sub elements in XML format.
     *
     * @param aPrintStream Print stream where the XML package shall be written.
     * @param anIndentation Indentation to use in the XML package.
     */
    public void print(PrintStream aPrintStream,
                      String anIndentation) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);
        }

        // The start tag is split over lines: the element name, then one attribute per line, then
        // ">".
        aPrintStream.println(anIndentation + "<" + MainElementName.UpgradeSequence.getValue());
        // Attributes are written in a fixed order (label, information, confirmWatchdogTimeOut,
        // errorEscalation), whatever their order in the input. Null ones are left out. Values are
        // written as stored, with XML special characters escaped.
        if (myLabel != null) {
            aPrintStream.println("  " + anIndentation + UpgradeSequenceAttributeName.Label.getValue() + " = \"" + SuLib.escapeAttribute(myLabel) + "\"");
        }
        if (myInformation != null) {
            aPrintStream.println("  " + anIndentation + UpgradeSequenceAttributeName.Information.getValue() + " = \"" + SuLib.escapeAttribute(myInformation) + "\"");
        }
        if (myConfirmWatchdogTimeOut != null) {
            aPrintStream.println("  " + anIndentation + UpgradeSequenceAttributeName.ConfirmWatchdogTimeOut.getValue() + " = \"" + SuLib.escapeAttribute(myConfirmWatchdogTimeOut) + "\"");
        }
        if (myErrorEscalation != null) {
            aPrintStream.println("  " + anIndentation + UpgradeSequenceAttributeName.ErrorEscalation.getValue() + " = \"" + SuLib.escapeAttribute(myErrorEscalation) + "\"");
        }

        // This closes the start tag on its own line, indented like the attributes.
        aPrintStream.println("  " + anIndentation + ">");

        // Print the sub elements, if any
        Enumeration aFindPiuToTolerates = myFindPiuToTolerates.elements();
        while (aFindPiuToTolerates.hasMoreElements()) {
            ((FindPiuToTolerate)aFindPiuToTolerates.nextElement()).print(aPrintStream, "  " + anIndentation);
        }

        Enumeration aUpgradeCaseRefs = myUpgradeCaseRefs.elements();
        while (aUpgradeCaseRefs.hasMoreElements()) {
            ((UpgradeCaseRef)aUpgradeCaseRefs.nextElement()).print(aPrintStream, "  " + anIndentation);
       }

        Enumeration aSteps = mySteps.elements();
        while (aSteps.hasMoreElements()) {
            ((Step)aSteps.nextElement()).print(aPrintStream, "  " + anIndentation);
       }

        // Closing tag at the caller's indentation. For example, with anIndentation "  " the
        // attributes and ">" sit at four spaces.
        aPrintStream.println(anIndentation + "</" + MainElementName.UpgradeSequence.getValue() + ">");
    }

    /**
     * Sets the value for the ConfirmWatchdogTimeOut attribute.
     *
     * @param aConfirmWatchdogTimeOut The ConfirmWatchdogTimeOut attribute value.
     */
    public void setConfirmWatchdogTimeOut(Integer aConfirmWatchdogTimeOut) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setConfirmWatchdogTimeOut(Integer aConfirmWatchdogTimeOut)", "aConfirmWatchdogTimeOut: " + aConfirmWatchdogTimeOut);
        }

        // A number is stored as its decimal text, for example 45 becomes "45", so
        // getConfirmWatchdogTimeOut() returns it again. Null clears the attribute, and print()
        // then omits it.
        if (aConfirmWatchdogTimeOut != null) {
            myConfirmWatchdogTimeOut = aConfirmWatchdogTimeOut.toString();
        } else {
            myConfirmWatchdogTimeOut = null;
        }
    }

    /**
     * Sets the value for the ErrorEscalation attribute.
     *
     * @param aErrorEscalation The ErrorEscalation attribute value.
     */
    public void setErrorEscalation(String aErrorEscalation) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setErrorEscalation(String aErrorEscalation)", "aErrorEscalation: " + aErrorEscalation);
        }

        myErrorEscalation = aErrorEscalation;
    }

    /**
     * Sets the value for the FindPiuToTolerate sub elements.
     *
     * @param aFindPiuToTolerates The FindPiuToTolerate sub elements.
     */
    public void setFindPiuToTolerates(Vector aFindPiuToTolerates) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setFindPiuToTolerates(Vector aFindPiuToTolerates)", "aFindPiuToTolerates: " + aFindPiuToTolerates);
        }

        // The vector is stored by reference. It must not be null, because print() and validate()
        // enumerate it directly.
        myFindPiuToTolerates = aFindPiuToTolerates;
    }

    /**
     * Sets the value for the Information attribute.
     *
     * @param aInformation The Information attribute value.
     */
    public void setInformation(String aInformation) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setInformation(String aInformation)", "aInformation: " + aInformation);
        }

        myInformation = aInformation;
    }

    /**
     * Sets the value for the Label attribute.
     *
     * @param aLabel The Label attribute value.
     */
    public void setLabel(String aLabel) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setLabel(String aLabel)", "aLabel: " + aLabel);
        }

        myLabel = aLabel;
    }

    /**
     * Sets the value for the Step sub elements.
     *
     * @param theSteps The Step sub elements.
     */
    public void setSteps(Vector theSteps) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setSteps(Vector aSteps)", "aSteps: " + theSteps);
        }

        // The vector is stored by reference and must not be null. getSteps(), print() and
        // validate() use it directly.
        mySteps = theSteps;
    }

    /**
     * Sets the value for the UpgradeCaseRef sub elements.
     *
     * @param anUpgradeCaseRefs The UpgradeCaseRef sub elements.
     */
    public void setUpgradeCaseRefs(Vector anUpgradeCaseRefs) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "setUpgradeCaseRefs(Vector anUpgradeCaseRefs)", "anUpgradeCaseRefs: " + anUpgradeCaseRefs);
        }

        // The vector is stored by reference and must not be null. print() and validate() enumerate
        // it directly.
        myUpgradeCaseRefs = anUpgradeCaseRefs;
    }

    /**
     * Verify that the element, attributes and sub elements are valid.
     *
     * @throws ValidateException Thrown if a validation error is found.
     */
    public void validate()
                          throws ValidateException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "validate( )");
        }

        // Check the attributes
        UpgradeSequenceAttributeName.Label.validate(myLabel, super.getLocatorData());
        UpgradeSequenceAttributeName.Information.validate(myInformation, super.getLocatorData());
        // This checks the Int format and the non-negative range that getConfirmWatchdogTimeOut()
        // relies on.
        UpgradeSequenceAttributeName.ConfirmWatchdogTimeOut.validate(myConfirmWatchdogTimeOut, super.getLocatorData());
        UpgradeSequenceAttributeName.ErrorEscalation.validate(myErrorEscalation, super.getLocatorData());

        // Check the sub elements
        UpgradeSequenceSubElementName.FindPiuToTolerate.validate(myFindPiuToTolerates, super.getLocatorData());
        UpgradeSequenceSubElementName.UpgradeCaseRef.validate(myUpgradeCaseRefs, super.getLocatorData());
        UpgradeSequenceSubElementName.Step.validate(mySteps, super.getLocatorData());

        // Let all sub elements validate themselves
        Enumeration aFindPiuToTolerates = myFindPiuToTolerates.elements();
        while (aFindPiuToTolerates.hasMoreElements()) {
            ((FindPiuToTolerate)aFindPiuToTolerates.nextElement()).validate();
        }
        Enumeration aUpgradeCaseRefs = myUpgradeCaseRefs.elements();
        while (aUpgradeCaseRefs.hasMoreElements()) {
            ((UpgradeCaseRef)aUpgradeCaseRefs.nextElement()).validate();
        }
        Enumeration aSteps = mySteps.elements();
        while (aSteps.hasMoreElements()) {
            ((Step)aSteps.nextElement()).validate();
        }
        // This runs last, so the cross-element check only sees a sequence whose attributes and
        // children have each passed.
        UpgradeSequenceValidator.validate(this, super.getLocatorData());
    }


    // Private methods
    // ===============

    /**
     * Create the FindPiuToTolerate element and add it to the vector.
     *
     * @param theName Name of the XML sub element.
     * @param theAttributes XML package sub element attribute list.
     * @param theLocatorData Locator giving the current position in the file currently being read.
     * @return New FindPiuToTolerate document object.
     *
     * @throws ParseException Thrown if the sub element cannot be created.
     */
    private DocumentObjectInterface createFindPiuToTolerate(String theName,
                                                            AttributeList theAttributes,
                                                            Locator theLocatorData)
                                                            throws ParseException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "createFindPiuToTolerate(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + theName + "\n\tanAttributeList: " + theAttributes + "\n\taLocator: " + theLocatorData);
        }

        // Create the FindPiuToTolerate element and add it to the vector
        myFindPiuToTolerates.addElement(new FindPiuToTolerate(theAttributes, theLocatorData));
        // The object just appended is returned so the parser can hand it this element's own
        // children and attributes. If the constructor throws, nothing is added. theName is not
        // used.
        return (DocumentObjectInterface)myFindPiuToTolerates.lastElement();
    }

    /**
     * Create the Step element and add it to the vector.
     *
     * @param theName Name of the XML sub element.
     * @param theAttributes XML package sub element attribute list.
     * @param theLocatorData Locator giving the current position in the file currently being read.
     * @return New Step document object.
     *
     * @throws ParseException Thrown if the sub element cannot be created.
     */
    private DocumentObjectInterface createStep(String theName,
                                               AttributeList theAttributes,
                                               Locator theLocatorData)
                                               throws ParseException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "createStep(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + theName + "\n\tanAttributeList: " + theAttributes + "\n\taLocator: " + theLocatorData);
        }

        // Create the Step element and add it to the vector
        mySteps.addElement(new Step(theAttributes, theLocatorData));
        // The returned Step is the one just appended, so later Steps keep document order.
        return (DocumentObjectInterface)mySteps.lastElement();
    }

    /**
     * Create the UpgradeCaseRef element and add it to the vector.
     *
     * @param theName Name of the XML sub element.
     * @param theAttributes XML package sub element attribute list.
     * @param theLocatorData Locator giving the current position in the file currently being read.
     * @return New UpgradeCaseRef document object.
     *
     * @throws ParseException Thrown if the sub element cannot be created.
     */
    private DocumentObjectInterface createUpgradeCaseRef(String theName,
                                                         AttributeList theAttributes,
                                                         Locator theLocatorData)
                                                         throws ParseException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "createUpgradeCaseRef(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + theName + "\n\tanAttributeList: " + theAttributes + "\n\taLocator: " + theLocatorData);
        }

        // Create the UpgradeCaseRef element and add it to the vector
        myUpgradeCaseRefs.addElement(new UpgradeCaseRef(theAttributes, theLocatorData));
        // The returned UpgradeCaseRef is the one just appended to the vector.
        return (DocumentObjectInterface)myUpgradeCaseRefs.lastElement();
    }
}
