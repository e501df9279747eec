/*
 * Holds the repertoireName and oneInstance attributes of a RunPrograms element built during SAX
 * parsing. The constructor checks the attribute names against RunProgramsAttributeName, reports
 * unexpected ones, and then copies both values, which stay null when an attribute is absent.
 * create rejects every nested element, print writes the element back with whichever attributes are
 * set, and the setters can replace either value after parsing. validate checks the current field
 * values through RunProgramsAttributeName with its error flag set to false. isOneInstance reads
 * the raw oneInstance text as a boolean.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.proxy.installsequence.RunProgramsInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class RunPrograms extends ParsedData implements DocumentObjectInterface,
		RunProgramsInterface {

	// #DOC FIELDS

	private String myRepertoireName = null;
	/**
	 * Holds the raw attribute text, not a boolean. isOneInstance does the interpretation.
	 */
	private String myOneInstance = null;

	// #DOC CONSTRUCTORS

	public RunPrograms(
	AttributeList anAttributeList,
	Locator aLocator) throws UnexpectedAttributeException {
		super(aLocator);
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"RunPrograms(AttributeList anAttributeList, Locator aLocator)",
							"anAttributeList: " + anAttributeList
									+ "\n\taLocator: " + aLocator);
		}
		String[] aNameList = RunProgramsAttributeName
				.verifyNames(anAttributeList);
		// A null or non-empty name list counts as unexpected attributes. If the handler returns
		// without throwing, both values are still read below.
		if (aNameList == null || aNameList.length > 0) {
			super
					.handleUnexpectedAttribute(
							"RunPrograms(AttributeList anAttributeList, Locator aLocator)",
							RebootProgramUpgradeSubElementName.RunPrograms
									.getValue(), aNameList, aLocator);
		}
		// The values are copied even if they are not valid; checking them is left to validate.
		myRepertoireName = anAttributeList
				.getValue(RunProgramsAttributeName.RepertoireName.getValue());
		myOneInstance = anAttributeList
				.getValue(RunProgramsAttributeName.OneInstance.getValue());
	}

	// #DOC METHODS

	public DocumentObjectInterface create(
	String aDocumentObjectName,
	AttributeList anAttributeList,
	Locator aLocator) throws ParseException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: "
									+ anAttributeList + '\n' + "\taLocator: "
									+ aLocator);
		}
		// RunPrograms allows no child elements, so every nested element name goes to the
		// unexpected-element handler.
		return super
				.handleUnexpectedElement(
						"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
						RebootProgramUpgradeSubElementName.RunPrograms
								.getValue(), aDocumentObjectName, aLocator);
	}

	public String getRepertoireName() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getRepertoireName( )");
		}
		return myRepertoireName;
	}

	/**
	 * Returns the stored text unchanged, which may be null or any string that has not yet passed
	 * validate.
	 */
	public String getOneInstance() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getOneInstance( )");
		}
		return myOneInstance;
	}

	/**
	 * Returns true only for a non-null value equal to "yes" ignoring case. For example "YES" gives
	 * true, while "no", any other text and an absent attribute all give false. Unlike the other
	 * accessors, it does not trace.
	 */
	public boolean isOneInstance() {
		if (myOneInstance != null
				&& myOneInstance.equalsIgnoreCase(RunProgramsOneInstanceValue.Yes)) {
			return true;
		}
		return false;
	}

	public void print(
	PrintStream aPrintStream,
	String anIndentation) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(
					this.getClass(),
					20,
					"print(PrintStream aPrintStream, String anIndentation)",
					"aPrintStream: " + aPrintStream + "\n\tanIndentation: "
							+ anIndentation);
		}
		// Each attribute line is printed only when its field is non-null, so an absent oneInstance
		// leaves no line. The tag is closed by "/>" on its own line.
		aPrintStream.println(anIndentation
				+ '<'
				+ RebootProgramUpgradeSubElementName.RunPrograms.getValue());
		if (myRepertoireName != null) {
			aPrintStream.println("  "
					+ anIndentation
					+ RunProgramsAttributeName.RepertoireName.getValue()
					+ " = \"" + myRepertoireName + '"');
		}
		if (myOneInstance != null) {
			aPrintStream.println("  "
					+ anIndentation
					+ RunProgramsAttributeName.OneInstance.getValue()
					+ " = \"" + myOneInstance + '"');
		}
		aPrintStream.println(anIndentation + "/>");
	}

	public void setRepertoireName(
	String aRepertoireName) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setRepertoireName(String aRepertoireName)",
					"aRepertoireName: " + aRepertoireName);
		}
		myRepertoireName = aRepertoireName;
	}

	public void setOneInstance(
	String aOneInstance) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"setOneInstance(String aOneInstance)",
					"aOneInstance: " + aOneInstance);
		}
		myOneInstance = aOneInstance;
	}

	public void validate() throws ValidateException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "validate( )");
		}
		// Passing false as isRaiseError affects only the illegal-value path in
		// RunProgramsAttributeName.validate. A null repertoireName still leads to
		// errorAttributeMissing, because that attribute is mandatory.
		RunProgramsAttributeName.RepertoireName.validate(myRepertoireName,
				super.getLocatorData(), false);
		// A null oneInstance is checked for presence only. A non-null one must match
		// RunProgramsOneInstanceValue, or errorIllegalAttributeValue is called with the false
		// flag.
		RunProgramsAttributeName.OneInstance.validate(myOneInstance, super
				.getLocatorData(), false);
	}

	/**
	 * StringBuffer.append writes "null" for a null field, so absent attributes still show up in
	 * the text.
	 */
	public String toString() {
		final StringBuffer myStringBuffer = new StringBuffer();
		myStringBuffer.append("\n\tmyRepertoireName: ").append(myRepertoireName)
				.append("\n\tmyOneInstance: ").append(myOneInstance);
		return myStringBuffer.toString();
	}

}
