/*
 * Models a parsed VerifySequence element with label and information attributes and two ordered
 * child lists, one of UpgradeCaseRef entries and one of VerifyStep entries. The constructor checks
 * the attribute names and stores both values. The SAX-driven create then appends a child of the
 * matching type and returns it so the parser can fill it in. Once parsing ends, validate checks
 * the attributes, then the child counts, then each child, and finally the whole sequence through
 * VerifySequenceValidator. Print writes the element back out with each attribute on its own line.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifysequence;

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
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeCaseRef;
import se.elnolia.cello.upgradepackage.proxy.verifysequence.VerifySequenceInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class VerifySequence extends ParsedData implements DocumentObjectInterface, VerifySequenceInterface {

	/**
	 * Both stay null when the attribute is absent. Print then skips that line, and validate passes
	 * the null on to the attribute rule.
	 */
	private String myLabel = null;
	private String myInformation = null;
	/**
	 * Children are kept separately by type, each in parse order. As a result, print emits every
	 * UpgradeCaseRef before any VerifyStep, however they were interleaved in the source.
	 */
	private Vector myUpgradeCaseRefs = new Vector(1);
	private Vector myVerifySteps = new Vector(1);

	public VerifySequence(AttributeList anAttributeList, org.xml.sax.Locator aLocator) throws UnexpectedAttributeException {
		super(aLocator);

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "VerifySequence(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
		}

		String[] unexpectedAttributes = VerifySequenceAttributeName.verifyNames(anAttributeList);
		// A null or non-empty result is reported, and if handleUnexpectedAttribute returns
		// normally, the known attributes are still read below.
		if (unexpectedAttributes == null || unexpectedAttributes.length > 0) {
			super.handleUnexpectedAttribute("VerifySequence(AttributeList anAttributeList, Locator aLocator)", MainElementName.VerifySequence.getValue(), unexpectedAttributes, aLocator);
		}

		// Under the SAX AttributeList contract, getValue returns null for an attribute that is not
		// present.
		myLabel = anAttributeList.getValue(VerifySequenceAttributeName.Label.getValue());
		myInformation = anAttributeList.getValue(VerifySequenceAttributeName.Information.getValue());
	}

	public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, org.xml.sax.Locator aLocator) throws ParseException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: "
					+ anAttributeList + "\n\taLocator: " + aLocator);
		}

		// Names are matched by exact string equality. Any other name is reported with reason
		// SubElementNotAllowed.
		if (aDocumentObjectName.equals(VerifySequenceSubElementName.UpgradeCaseRef.getValue())) {
			return createUpgradeCaseRef(aDocumentObjectName, anAttributeList, aLocator);

		} else if (aDocumentObjectName.equals(VerifySequenceSubElementName.VerifyStep.getValue())) {
			return createVerifyStep(aDocumentObjectName, anAttributeList, aLocator);
		}
		return super.handleUnexpectedElement(UnexpectedElementReason.SubElementNotAllowed, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", MainElementName.VerifySequence.getValue(),
				aDocumentObjectName, aLocator);
	}

	/**
	 * Returns the live vector, so changes made by callers affect print and validate.
	 */
	public Vector getUpgradeCaseRefs() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getUpgradeCaseRefs( )");
		}
		return myUpgradeCaseRefs;
	}

	public Vector getVerifySteps() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getVerifySteps( )");
		}
		return myVerifySteps;
	}

	public String getLabel() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getLabel( )");
		}
		return myLabel;
	}

	public String getInformation() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getInformation( )");
		}
		return myInformation;
	}

	public void print(java.io.PrintStream aPrintStream, String anIndentation) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);
		}

		// The start tag is left open so the attributes can follow on separate lines, two spaces
		// deeper, with the closing > on its own line. Example: with an empty indentation and label
		// L, the lines are the open tag, then label = "L" after two spaces, then "  >".
		aPrintStream.println(anIndentation + "<" + MainElementName.VerifySequence.getValue());

		if (myLabel != null) {
			aPrintStream.println("  " + anIndentation + VerifySequenceAttributeName.Label.getValue() + " = " + "\"" + myLabel + "\"");
		}

		if (myInformation != null) {
			aPrintStream.println("  " + anIndentation + VerifySequenceAttributeName.Information.getValue() + " = " + "\"" + myInformation + "\"");
		}

		aPrintStream.println("  " + anIndentation + ">");

		// Children are printed two spaces deeper than the tags, and all references come before all
		// steps.
		for (Enumeration theEnumerator = myUpgradeCaseRefs.elements(); theEnumerator.hasMoreElements();) {
			((UpgradeCaseRef) theEnumerator.nextElement()).print(aPrintStream, "  " + anIndentation);
		}

		for (Enumeration theEnumerator = myVerifySteps.elements(); theEnumerator.hasMoreElements();) {
			((VerifyStep) theEnumerator.nextElement()).print(aPrintStream, "  " + anIndentation);
		}

		aPrintStream.println(anIndentation + "</" + MainElementName.VerifySequence.getValue() + ">");
	}

	public void validate() throws ValidateException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "validate( )");
		}

		// Each attribute rule receives its value even when it is null, so a missing mandatory
		// label is caught there.
		VerifySequenceAttributeName.Label.validate(myLabel, super.getLocatorData());
		VerifySequenceAttributeName.Information.validate(myInformation, super.getLocatorData());

		// The count rules for both child types run before any child validates itself.
		VerifySequenceSubElementName.UpgradeCaseRef.validate(myUpgradeCaseRefs, super.getLocatorData());
		VerifySequenceSubElementName.VerifyStep.validate(myVerifySteps, super.getLocatorData());

		for (Enumeration theEnumerator = myUpgradeCaseRefs.elements(); theEnumerator.hasMoreElements();) {
			((UpgradeCaseRef) theEnumerator.nextElement()).validate();
		}

		for (Enumeration theEnumerator = myVerifySteps.elements(); theEnumerator.hasMoreElements();) {
			((VerifyStep) theEnumerator.nextElement()).validate();
		}

		// The check on the whole sequence runs last, after every attribute and child has passed
		// its own checks.
		VerifySequenceValidator.validate(this, super.getLocatorData());
	}

	private DocumentObjectInterface createUpgradeCaseRef(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "createUpgradeCaseRef(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: "
					+ anAttributeList + "\n\taLocator: " + aLocator);
		}

		myUpgradeCaseRefs.addElement(new UpgradeCaseRef(anAttributeList, aLocator));
		// lastElement is the instance just added, and it is returned so the parser continues
		// inside it.
		return (UpgradeCaseRef) myUpgradeCaseRefs.lastElement();
	}

	private DocumentObjectInterface createVerifyStep(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "createVerifyStep(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: "
					+ anAttributeList + "\n\taLocator: " + aLocator);
		}
		myVerifySteps.addElement(new VerifyStep(anAttributeList, aLocator));
		// As with the references, the stored step itself is returned as the parser's new current
		// object.
		return (VerifyStep) myVerifySteps.lastElement();
	}
}
