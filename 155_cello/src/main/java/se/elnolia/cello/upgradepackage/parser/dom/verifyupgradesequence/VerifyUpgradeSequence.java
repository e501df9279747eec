/*
 * Builds the parsed form of a VerifyUpgradeSequence element and checks it. The constructor reads
 * the label and information attributes, and create turns each nested UpgradeCaseRef or VerifyStep
 * element into a child object stored in document order. After parsing, validate checks the
 * attributes first, then the child lists, then each child, and last the whole sequence. print
 * writes the element back out as indented markup.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifyupgradesequence;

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
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifyStep;
import se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence.VerifyUpgradeSequenceInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class VerifyUpgradeSequence extends ParsedData implements
		DocumentObjectInterface, VerifyUpgradeSequenceInterface
{
	/**
	 * Null when the attribute is absent, because SAX AttributeList.getValue returns null for a
	 * name that is not in the list.
	 */
	private String myLabel = null;
	private String myInformation = null;
	/**
	 * Children are appended in the order create meets them; the getters return these same Vectors,
	 * not copies.
	 */
	private Vector myUpgradeCaseRefs = new Vector(1);
	private Vector myVerifySteps = new Vector(1);

	public VerifyUpgradeSequence(AttributeList anAttributeList, Locator aLocator)
			throws UnexpectedAttributeException
	{
		super(aLocator);
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"VerifyUpgradeSequence(AttributeList anAttributeList, Locator aLocator)",
					"anAttributeList: " + anAttributeList + "\n\t" + "aLocator: " + aLocator);
		}
		// Any attribute name outside the allowed pair comes back in this array. A null array is
		// also treated as a failure and reported.
		String[] invalidAttributeNames = VerifyUpgradeSequenceAttributeName
				.verifyNames(anAttributeList);
		if ((invalidAttributeNames == null) || (invalidAttributeNames.length > 0)) {
			super
					.handleUnexpectedAttribute(
							"VerifyUpgradeSequence(AttributeList anAttributeList, Locator aLocator)",
							MainElementName.VerifyUpgradeSequence.getValue(),
							invalidAttributeNames, aLocator);
		}
		// These reads run even after an unexpected-attribute report, so a known attribute is still
		// captured next to an unknown one.
		myLabel = anAttributeList.getValue(VerifyUpgradeSequenceAttributeName.Label.getValue());
		myInformation = anAttributeList.getValue(VerifyUpgradeSequenceAttributeName.Information
				.getValue());
	}

	/**
	 * Called once for each nested element. The returned object is the new child, and it stays
	 * stored in this sequence. Any name other than the two sub-element names goes to the
	 * unexpected-element handler with the reason SubElementNotAllowed.
	 */
	public DocumentObjectInterface create(String aDocumentObjectName,
			AttributeList anAttributeList, Locator aLocator) throws ParseException
	{
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName + "\n\t"
									+ "anAttributeList: " + anAttributeList + "\n\t"
									+ "aLocator: " + aLocator);
		}
		if (aDocumentObjectName.equals(VerifyUpgradeSequenceSubElementName.UpgradeCaseRef
				.getValue())) {
			return createUpgradeCaseRef(aDocumentObjectName, anAttributeList, aLocator);

		} else if (aDocumentObjectName.equals(VerifyUpgradeSequenceSubElementName.VerifyStep
				.getValue())) {
			return createVerifyStep(aDocumentObjectName, anAttributeList, aLocator);

		} else {
			return super
					.handleUnexpectedElement(
							UnexpectedElementReason.SubElementNotAllowed,
							"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							MainElementName.VerifyUpgradeSequence.getValue(),
							aDocumentObjectName, aLocator);
		}
	}

	/**
	 * Because the live Vector is returned, a caller that adds or removes elements changes what
	 * print and validate later see.
	 */
	public Vector getUpgradeCaseRefs()
	{
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getUpgradeCaseRefs( )");
		}
		return myUpgradeCaseRefs;
	}

	public Vector getVerifySteps()
	{
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getVerifySteps( )");
		}
		return myVerifySteps;
	}

	public String getLabel()
	{
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLabel( )");
		}
		return myLabel;
	}


	public String getInformation()
	{
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getInformation( )");
		}
		return myInformation;
	}


	public void print(PrintStream aPrintStream, String anIndentation)
	{
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"print(PrintStream aPrintStream, String anIndentation)",
					"aPrintStream: " + aPrintStream + "\n\t" + "anIndentation: " + anIndentation);
		}
		// The attribute lines and the closing ">" are indented two spaces deeper than the tag.
		// With anIndentation "  ", they start with four spaces.
		aPrintStream.println(anIndentation + "<"
				+ MainElementName.VerifyUpgradeSequence.getValue());
		// Absent attributes are left out of the output rather than printed as null.
		if (myLabel != null) {
			aPrintStream.println("  " + anIndentation
					+ VerifyUpgradeSequenceAttributeName.Label.getValue() + " = \"" + myLabel
					+ "\"");
		}
		if (myInformation != null) {
			aPrintStream.println("  " + anIndentation
					+ VerifyUpgradeSequenceAttributeName.Information.getValue() + " = \""
					+ myInformation + "\"");
		}
		aPrintStream.println("  " + anIndentation + ">");

		// All UpgradeCaseRefs print before all VerifySteps. Children that were interleaved in the
		// source come out grouped by type.
		Enumeration anEnumeration = myUpgradeCaseRefs.elements();
		while (anEnumeration.hasMoreElements())
			((UpgradeCaseRef) anEnumeration.nextElement()).print(aPrintStream, "  "
					+ anIndentation);
		anEnumeration = myVerifySteps.elements();
		while (anEnumeration.hasMoreElements())
			((VerifyStep) anEnumeration.nextElement()).print(aPrintStream, "  " + anIndentation);

		aPrintStream.println(anIndentation + "</"
				+ MainElementName.VerifyUpgradeSequence.getValue() + ">");
	}

	/**
	 * Attribute checks come first, then the rules on the child collections, then each child's own
	 * validate.
	 */
	public void validate() throws ValidateException
	{
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "validate( )");
		}
		VerifyUpgradeSequenceAttributeName.Label.validate(myLabel, super.getLocatorData());
		VerifyUpgradeSequenceAttributeName.Information.validate(myInformation, super
				.getLocatorData());
		VerifyUpgradeSequenceSubElementName.UpgradeCaseRef.validate(myUpgradeCaseRefs, super
				.getLocatorData());
		VerifyUpgradeSequenceSubElementName.VerifyStep.validate(myVerifySteps, super
				.getLocatorData());

		Enumeration anEnumeration = myUpgradeCaseRefs.elements();
		while (anEnumeration.hasMoreElements())
			((UpgradeCaseRef) anEnumeration.nextElement()).validate();

		anEnumeration = myVerifySteps.elements();
		while (anEnumeration.hasMoreElements())
			((VerifyStep) anEnumeration.nextElement()).validate();

		// The whole-sequence validator runs last, so it only sees a sequence whose attributes and
		// children have already passed their own checks.
		VerifyUpgradeSequenceValidator.validate(this, super.getLocatorData());

	}

	private DocumentObjectInterface createUpgradeCaseRef(String aDocumentObjectName,
			AttributeList anAttributeList, Locator aLocator) throws ParseException
	{
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createUpgradeCaseRef(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName + "\n\t"
									+ "anAttributeList: " + anAttributeList + "\n\t"
									+ "aLocator: " + aLocator);
		}
		// lastElement is the object just added, so the caller gets the same instance that is
		// stored in the list.
		myUpgradeCaseRefs.addElement(new UpgradeCaseRef(anAttributeList, aLocator));
		return ((UpgradeCaseRef) myUpgradeCaseRefs.lastElement());
	}

	private DocumentObjectInterface createVerifyStep(String aDocumentObjectName,
			AttributeList anAttributeList, Locator aLocator) throws ParseException
	{
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"createVerifyStep(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName + "\n\t"
									+ "anAttributeList: " + anAttributeList + "\n\t"
									+ "aLocator: " + aLocator);
		}
		// Same append-and-return pattern as createUpgradeCaseRef: the step is stored before it is
		// handed back for further parsing.
		myVerifySteps.addElement(new VerifyStep(anAttributeList, aLocator));
		return ((VerifyStep) myVerifySteps.lastElement());
	}
}
