/*
 * Holds the repertoireName attribute of a RemovePrograms element built during SAX parsing. The
 * constructor first checks the attribute names against RemoveProgramsAttributeName and reports any
 * unexpected ones, then stores the repertoireName value. create rejects every nested element.
 * print writes the element back as a tag with its attribute. validate checks the current field, so
 * a value changed through setRepertoireName after parsing is what gets checked.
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
import se.elnolia.cello.upgradepackage.proxy.installsequence.RemoveProgramsInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class RemovePrograms extends ParsedData implements
		DocumentObjectInterface, RemoveProgramsInterface {

	// #DOC FIELDS

	private String myRepertoireName = null;

	// #DOC CONSTRUCTORS

	public RemovePrograms(
	AttributeList anAttributeList,
	Locator aLocator) throws UnexpectedAttributeException {
		super(aLocator);
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"RemovePrograms(AttributeList anAttributeList, Locator aLocator)",
							"anAttributeList: " + anAttributeList
									+ "\n\taLocator: " + aLocator);
		}
		// A null or non-empty name list counts as unexpected attributes. If the handler returns
		// without throwing, the constructor still goes on to read repertoireName.
		String[] aNameList = RemoveProgramsAttributeName
				.verifyNames(anAttributeList);
		if (aNameList == null || aNameList.length > 0) {
			super
					.handleUnexpectedAttribute(
							"RemovePrograms(AttributeList anAttributeList, Locator aLocator)",
							RebootProgramUpgradeSubElementName.RemovePrograms
									.getValue(), aNameList, aLocator);
		}
		// SAX AttributeList.getValue returns null for an attribute that is not present, so a
		// missing repertoireName is stored as null and caught later by validate.
		myRepertoireName = anAttributeList
				.getValue(RemoveProgramsAttributeName.RepertoireName.getValue());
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
		// RemovePrograms allows no child elements, so every nested element name goes to the
		// unexpected-element handler and its result is returned.
		return super
				.handleUnexpectedElement(
						"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
						RebootProgramUpgradeSubElementName.RemovePrograms
								.getValue(), aDocumentObjectName, aLocator);
	}

	public String getRepertoireName() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getRepertoireName( )");
		}
		return myRepertoireName;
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
		// For example, with indentation "  " and repertoireName "r" this prints the tag opening
		// line, then "    repertoireName = \"r\"", then "  />". The attribute line is left out
		// when the field is null.
		aPrintStream.println(anIndentation
				+ '<'
				+ RebootProgramUpgradeSubElementName.RemovePrograms.getValue());
		if (myRepertoireName != null) {
			aPrintStream.println("  "
					+ anIndentation
					+ RemoveProgramsAttributeName.RepertoireName.getValue()
					+ " = \"" + myRepertoireName + '"');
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

	public void validate() throws ValidateException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "validate( )");
		}
		// RepertoireName is mandatory, so a null field, whether the attribute was absent or was
		// cleared by the setter, leads to errorAttributeMissing.
		RemoveProgramsAttributeName.RepertoireName.validate(myRepertoireName,
				super.getLocatorData());
	}

}
