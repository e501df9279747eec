/*
 * Represents a ReplaceConfigSupportMOs step element, which has no attributes and no children. The
 * constructor reports every attribute it finds. create sends every nested element to the
 * unexpected-element handler. print writes one self-closing tag. validate only traces, because the
 * object holds no parsed state of its own. Beyond the locator passed to ParsedData, nothing is
 * kept from the attribute list.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class ReplaceConfigSupportMOs extends ParsedData implements
		DocumentObjectInterface {

	// #DOC CONSTRUCTORS

	public ReplaceConfigSupportMOs(
	AttributeList anAttributeList,
	Locator aLocator) throws UnexpectedAttributeException {
		super(aLocator);
		if (Trace.valid(this.getClass(), 20)) {
			Trace
					.debug(
							this.getClass(),
							20,
							"ReplaceConfigSupportMOs(AttributeList anAttributeList, Locator aLocator)",
							"anAttributeList: " + anAttributeList
									+ "\n\taLocator: " + aLocator);
		}
		// verifyNoNames is used here in place of a per-element verifyNames because no attribute
		// names are allowed. Its result is handled the same way: a null or non-empty list means
		// unexpected attributes.
		String[] aNameList = AttributeProperty
				.verifyNoNames(anAttributeList);
		if (aNameList == null || aNameList.length > 0) {
			super
					.handleUnexpectedAttribute(
							"ReplaceConfigSupportMOs(AttributeList anAttributeList, Locator aLocator)",
							StepSubElementName.ReplaceConfigSupportMOs
									.getValue(), aNameList, aLocator);
		}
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
		// Any child element is unexpected here. The handler is given the element name and the
		// child's name for its report, and its return value becomes the result of create.
		return super
				.handleUnexpectedElement(
						"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
						StepSubElementName.ReplaceConfigSupportMOs.getValue(),
						aDocumentObjectName, aLocator);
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
		// The whole element goes on one line, for example the indentation followed by "<", the
		// element name and "/>", because there are no attributes to list.
		aPrintStream.println(anIndentation + '<'
				+ StepSubElementName.ReplaceConfigSupportMOs.getValue() + "/>");
	}

	/**
	 * There is nothing to validate because the element carries no attributes or children.
	 */
	public void validate() throws ValidateException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "validate( )");
		}
	}

}
