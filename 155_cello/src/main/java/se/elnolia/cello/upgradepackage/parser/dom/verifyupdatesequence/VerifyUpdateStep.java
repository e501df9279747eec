/*
 * Models one verify-update step element of a parsed upgrade package as a node in a tree. The
 * constructor checks the attribute list and keeps the label. create is called for each nested
 * element and builds the matching child. validate checks the finished node and recurses into its
 * child, and print writes the node back out as indented markup. The three child slots are state
 * shared by create, the guard helper, getOperation, print and validate. Every child made through
 * create first passes a guard that reports an error once any child is already held, and
 * getOperation exposes whichever child is present to proxy callers.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifyupdatesequence;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.SoftJvmUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.Trigger;
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifyStepAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifyUP;
import se.elnolia.cello.upgradepackage.proxy.OperationInterface;
import se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence.VerifyUpdateStepInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Extends ParsedData for the stored locator and the shared error reporting helpers used below, and
 * implements the proxy-side step interface through the getters.
 */
public class VerifyUpdateStep extends ParsedData implements DocumentObjectInterface, VerifyUpdateStepInterface {
    
    //--------------------------------Sub elements-------------------------------
    
    private String myLabel = null;

    /**
     * Child slots. create fills a slot only after the guard helper has run over all three, so in
     * input parsed through create a second child of any type is reported rather than silently
     * added.
     */
    private VerifyUP myVerifyUP = null;

    private SoftJvmUpgrade mySoftJvmUpgrade = null;
    
    private Trigger myTrigger = null;
    
    //-----------------------------Constructors---------------------------------

    public VerifyUpdateStep(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException {
        // The locator is handed to ParsedData first so that later errors, and validate through
        // getLocatorData, can report where this element was found.
        super(aLocator);

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "VerifyUpdateStep(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
        }

        String[] attributeNames = VerifyUpdateStepAttributeName.verifyNames(anAttributeList);
        // verifyNames compares the given attributes with the allowed names. A null result, or any
        // returned name, is treated as an unexpected attribute; only an empty array passes without
        // a report.
        if (attributeNames == null || attributeNames.length > 0) {
            super.handleUnexpectedAttribute("VerifyStep(AttributeList anAttributeList, Locator aLocator)",
                                            VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue(),
                                            attributeNames,
                                            aLocator);
        }

        // SAX AttributeList.getValue returns null when the attribute is absent, so a missing label
        // leaves myLabel null until validate reports it as mandatory.
        myLabel = anAttributeList.getValue(VerifyStepAttributeName.Label.getValue());

    }

    //-------------------------------------------------------------------------
    // Public functions for the Proxy pattern
    //-------------------------------------------------------------------------

    public String getLabel() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getLabel( )");
        }

        return myLabel;
    }

    public SoftJvmUpgrade getSoftJvmUpgrade() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getSoftJvmUpgrade()");
        }

        
        return mySoftJvmUpgrade;
    }
    
    public Trigger getTrigger() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getTrigger()");
        }
        
        return myTrigger;
    }
    
    public VerifyUP getVerifyUP() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getVerifyUP( )");
        }

        return myVerifyUP;
    }

    /**
     * Gets the operation of this step.
     * @return The VerifyUP, SoftJvmUpgrade or Trigger, or null if none is set.
     */
    public OperationInterface getOperation() {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "getLabel( )");
        }

        OperationInterface theOperation = null;

        // The slots are checked in the fixed order VerifyUP, SoftJvmUpgrade, Trigger, so if the
        // setters have put more than one child in place, the first non-null one wins. For example,
        // a step holding both a SoftJvmUpgrade and a Trigger returns the SoftJvmUpgrade.
        if (myVerifyUP != null) {
            theOperation = myVerifyUP;
        } else if (mySoftJvmUpgrade != null) {
            theOperation = mySoftJvmUpgrade;
        } else if (myTrigger != null) {
            theOperation = myTrigger;
        } else {
            // This branch is reached only when no child was ever created or set. The error is only
            // traced, and null is still returned to the caller.
            Trace.error(this.getClass(), "getOperation( )", "Unexpected operation - returning 'null'.");
        }

        return theOperation;
    }

    //-------------------------------------------------------------------------
    // Public functions used when populating the tree
    //-------------------------------------------------------------------------

    public DocumentObjectInterface create(String aDocumentObjectName,
                                          AttributeList anAttributeList,
                                          Locator aLocator) throws ParseException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(),
                        20,
                        "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                        "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: "
                                + anAttributeList + "\n\taLocator: " + aLocator);
        }

        // The element name is compared exactly with each allowed child name, and a null name
        // throws NullPointerException here. Each match goes to a builder that runs the guard, then
        // stores and returns the new child as the object for that element.
        if (aDocumentObjectName.equals(VerifyUpdateStepSubElementName.VerifyUP.getValue())) {
            return createVerifyUP(aDocumentObjectName, anAttributeList, aLocator);
        } else if (aDocumentObjectName.equals(VerifyUpdateStepSubElementName.SoftJvmUpgrade.getValue())) {
            return createSoftJvmUpgrade(aDocumentObjectName, anAttributeList, aLocator);
        } else if (aDocumentObjectName.equals(VerifyUpdateStepSubElementName.Trigger.getValue())) {
            return createTrigger(aDocumentObjectName, anAttributeList, aLocator);
        } else {
            // Any other name goes to the shared ParsedData handler with reason
            // SubElementNotAllowed, and whatever that handler returns is passed back to the
            // caller.
            return super.handleUnexpectedElement(UnexpectedElementReason.SubElementNotAllowed,
            									 "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                                  				 VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue(),
                                  				 aDocumentObjectName,
                                  				 aLocator);
        }
    }

    private DocumentObjectInterface createVerifyUP(String aDocumentObjectName, AttributeList anAttributeList,
                                           Locator aLocator) throws ParseException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(),
                        20,
                        "createVerifyUP(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                        "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: "
                                + anAttributeList + "\n\taLocator: " + aLocator);
        }

        // The guard must run before the slot is overwritten, because it decides by looking at all
        // three slots, this one included.
        verifyThatNoSubElementExists(aDocumentObjectName, myVerifyUP, aLocator);

        myVerifyUP = new VerifyUP(anAttributeList, aLocator);
        return myVerifyUP;
    }

    private DocumentObjectInterface createSoftJvmUpgrade(String aDocumentObjectName, AttributeList anAttributeList,
            Locator aLocator) throws ParseException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(
                    this.getClass(),
                    20,
                    "createSoftJvmUpgrade(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                    "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: "
                            + anAttributeList + "\n\taLocator: " + aLocator);
        }

        // Same guard as for VerifyUP, with the SoftJvmUpgrade slot passed as the same-type slot.
        verifyThatNoSubElementExists(aDocumentObjectName, mySoftJvmUpgrade, aLocator);

        mySoftJvmUpgrade = new SoftJvmUpgrade(anAttributeList, aLocator);
        return mySoftJvmUpgrade;
    }
    
    private DocumentObjectInterface createTrigger(String aDocumentObjectName, AttributeList anAttributeList,
            Locator aLocator) throws ParseException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(),
                        20,
                        "createTrigger(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                        "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: "
                                + anAttributeList + "\n\taLocator: " + aLocator);
        }

        // Same guard again, with the Trigger slot passed as the same-type slot.
        verifyThatNoSubElementExists(aDocumentObjectName, myTrigger, aLocator);

        myTrigger = new Trigger(anAttributeList, aLocator);
        return myTrigger;
    }
    
    //-------------------------------------------------------------------------
    // Public functions for the object
    //-------------------------------------------------------------------------

    public void print(PrintStream aPrintStream, String anIndentation) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: "
                    + aPrintStream + "\n\tanIndentation: " + anIndentation);
        }

        // Writes a blank line, then the start tag name. The label follows as name = "value",
        // indented two spaces deeper, and then the closing bracket of the start tag.
        aPrintStream.println("\n" + anIndentation + "<" + VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue());
        if (myLabel != null) {
            aPrintStream.println("  " + anIndentation + VerifyUpdateStepAttributeName.Label.getValue() + " = \""
                    + myLabel + "\"");
        }
        aPrintStream.println("  " + anIndentation + ">");

        // Children are printed two spaces deeper than this element. For example, with
        // anIndentation of two spaces a child gets four. SoftJvmUpgrade and Trigger are each
        // preceded by an empty line, but VerifyUP is not.
        if (myVerifyUP != null) {
            myVerifyUP.print(aPrintStream, "  " + anIndentation);
        }

        if (mySoftJvmUpgrade != null) {
            aPrintStream.println();
            mySoftJvmUpgrade.print(aPrintStream, "  " + anIndentation);
        }
        if (myTrigger != null) {
            aPrintStream.println();
            myTrigger.print(aPrintStream, "  " + anIndentation);
        }

        // The end tag uses the caller's indentation, so it lines up with the start tag.
        aPrintStream.println(anIndentation + "</"
                + VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue() + ">");
    }
    
    /**
     * Assigns the slot directly, without the guard that create uses, so a step built this way may
     * hold more than one child. In that case the order in getOperation decides which child is
     * exposed.
     */
    public void setSoftJvmUpgrade(SoftJvmUpgrade aSoftJvmUpgrade) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "setSoftJvmUpgrade(SoftJvmUpgrade aSoftJvmUpgrade)", "aSoftJvmUpgrade: " + aSoftJvmUpgrade);
        }
        
        mySoftJvmUpgrade = aSoftJvmUpgrade;
    }
    
    /**
     * Also skips the guard. Passing null clears the slot.
     */
    public void setTrigger(Trigger aTrigger) {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "setTrigger(Trigger aSoftJvmUpgrade)", "aTrigger: " + aTrigger);
        }
        
        myTrigger = aTrigger;
    }
    

    //-------------------------------------------------------------------------
    // Public functions from the ParsedData
    //-------------------------------------------------------------------------

    public void validate() throws ValidateException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "validate( )");
        }

        // The element's own rules are checked first, against this element's stored locator: the
        // mandatory label and each child slot. Only after that is any child validated.
        VerifyUpdateStepAttributeName.Label.validate(myLabel, super.getLocatorData());
        VerifyUpdateStepSubElementName.VerifyUP.validate(myVerifyUP, super.getLocatorData());
        VerifyUpdateStepSubElementName.SoftJvmUpgrade.validate(mySoftJvmUpgrade,
                super.getLocatorData());
        VerifyUpdateStepSubElementName.Trigger.validate(myTrigger, super.getLocatorData());

        // Each present child then validates itself recursively. Absent children are skipped; all
        // three child names are built with a false mandatory flag.
        if (myVerifyUP != null) {
            myVerifyUP.validate();
        }
        if (mySoftJvmUpgrade != null) {
            mySoftJvmUpgrade.validate();
        }
        if (myTrigger != null) {
            myTrigger.validate();
        }
    }

    //-------------------------------------------------------------------------
    // Private helper functions
    //-------------------------------------------------------------------------

    private void verifyThatNoSubElementExists(String aDocumentObjectName, ParsedData aSubElement, Locator aLocator)
            throws ParseException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(),
                        20,
                        "verifyThatNoSubElementExists(String aDocumentObjectName, ParsedData aSubElement, Locator aLocator)",
                        "aDocumentObjectName: " + aDocumentObjectName +
                        "\n\taLocator: " + aLocator);
        }


        // The guard does nothing for the first child of a step and acts only when some child is
        // already held. aSubElement is the slot of the type being added, which tells a repeat
        // apart from a mix of types.
        if (myVerifyUP != null || mySoftJvmUpgrade != null || myTrigger != null) {
            // The same type again, such as a second VerifyUP, is reported as
            // MoreElementsThanExpected.
            if (aSubElement != null) {
                super.errorUnexpectedElement(UnexpectedElementReason.MoreElementsThanExpected, 
                							 "verifyThatNoSubElementExists(String aDocumentObjectName, Locator aLocator)",
                							 VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue(),
                							 aDocumentObjectName,
                							 aLocator);
            }
            else {
            	// A different type, such as a Trigger after a VerifyUP, is reported as
            	// SubElementNotAllowed, with an explanation that types cannot be mixed at the
            	// first level.
            	String explanation = "\n\tA " + VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue() + " element "
				+ "is not allowed to contain several types of sub elements at the same time (on the first sub element level).";

            	super.errorUnexpectedElement(UnexpectedElementReason.SubElementNotAllowed,
            			 					 "verifyThatNoSubElementExists(String aDocumentObjectName, Locator aLocator)",
            			 					 VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue(),
            			 					 aDocumentObjectName,
            			 					 explanation,
            			 					 aLocator);
            }
        }
    }
}
