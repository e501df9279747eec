/*
 * Represents an empty WaitForConfirm step element, which may carry no attributes and no child
 * elements. The constructor reports any attribute found on the element. create hands every child
 * element to the inherited unexpected-element handling instead of building an object. print writes
 * the element back as a self-closing tag, and validate has nothing to check beyond tracing.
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

public class WaitForConfirm extends ParsedData implements
		DocumentObjectInterface {
	public WaitForConfirm(AttributeList anAttributeList, Locator aLocator)
			throws UnexpectedAttributeException {
		super(aLocator);
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"WaitForConfirm(AttributeList anAttributeList, Locator aLocator)",
					new StringBuffer().append("anAttributeList: ").append(
							anAttributeList).append("\n\taLocator: ").append(
							aLocator).toString());
		}

		// verifyNoNames returns the attribute names present in the list, all of which are
		// unexpected here because this element defines none.
		String[] unexpectedAttributes = AttributeProperty
				.verifyNoNames(anAttributeList);
		// A null result is also sent to the unexpected-attribute handler, alongside any non-empty
		// result; only an empty array passes.
		if (unexpectedAttributes == null || unexpectedAttributes.length > 0) {
			super
					.handleUnexpectedAttribute(
							"WaitForConfirm(AttributeList anAttributeList, Locator aLocator)",
							StepSubElementName.WaitForConfirm.getValue(),
							unexpectedAttributes, aLocator);
		}
	}

	public DocumentObjectInterface create(String aDocumentObjectName,
			AttributeList anAttributeList, Locator aLocator)
			throws ParseException {
		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							new StringBuffer().append("aDocumentObjectName: ")
									.append(aDocumentObjectName).append(
											"\n\tanAttributeList: ").append(anAttributeList)
									.append("\n\taLocator: ").append(aLocator).toString());
		}

		// No child element is allowed, so whatever handleUnexpectedElement returns becomes the
		// result for any name.
		return super
				.handleUnexpectedElement(
						"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
						StepSubElementName.WaitForConfirm.getValue(),
						aDocumentObjectName, aLocator);
	}

	public void print(PrintStream aPrintStream, String anIndentation) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"print(PrintStream aPrintStream, String anIndentation)",
					new StringBuffer().append("aPrintStream: ").append(
							aPrintStream).append("\n\tanIndentation: ").append(
							anIndentation).toString());
		}

		// Prints one line such as "    <WaitForConfirm/>", using the caller's indentation, since
		// there are no attributes or children to write.
		aPrintStream.println(new StringBuffer().append(anIndentation).append(
				"<").append(StepSubElementName.WaitForConfirm.getValue())
				.append("/>").toString());
	}

	/**
	 * Nothing to validate, because the constructor already checked attributes and create handles
	 * every child.
	 */
	public void validate() throws ValidateException {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "validate( )");
		}
	}
}
