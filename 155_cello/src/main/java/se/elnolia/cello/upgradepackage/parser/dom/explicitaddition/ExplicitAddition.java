/*
 * Holds the parsed ExplicitAddition element as a list of PiuTypeLoadListDataAddition children. The
 * constructor accepts no attributes at all. During parsing, each child start tag reaches create.
 * Only the PiuTypeLoadListDataAddition name builds, appends and returns a new child; any other
 * name goes to the inherited unexpected-element handling. After parsing, validate checks the whole
 * list against the sub element rule, then has each child validate itself in order, and print
 * writes the tree back as nested, indented tags.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitaddition;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

/*******************************************************************************
 * The ExplicitAddition class implements a document object representing a
 * document object element called ExplicitAddition.
 */
public class ExplicitAddition extends ParsedData implements
		DocumentObjectInterface {

	/**
	 * Children in the order create added them. The setter replaces this Vector object and the
	 * getter hands out the same object, so changes made through either one change what print and
	 * validate see.
	 */
	private Vector myPiuTypeLoadListAdditions = new Vector(1);

	/***************************************************************************
	 * Constructor.
	 */
	public ExplicitAddition(AttributeList anAttributeList, Locator aLocator)
			throws UnexpectedAttributeException {

		// The locator is stored in ParsedData first, because validate later passes
		// super.getLocatorData() to the rule checks to report positions.
		super(aLocator);

		// Guards the debug call so the concatenated message is only built when Trace.valid accepts
		// level 20 for this class.
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20,
					"ExplicitAddition(AttributeList anAttributeList, Locator aLocator)",
							("anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator)
					);

		// verify the attributes of the element
		String names[] = AttributeProperty.verifyNoNames(anAttributeList);

		// This element takes no attributes. Either a null result or any returned name is handed to
		// handleUnexpectedAttribute with the element name; for example, a returned array of length
		// 1 triggers the handler with that one name.
		if ((names == null) || (names.length > 0)) {

			super
					.handleUnexpectedAttribute(
							"ExplicitAddition(AttributeList anAttributeList, Locator aLocator)",
									MainElementName.ExplicitAddition.getValue(),
									 names, aLocator
									);
		}
	}

	/***************************************************************************
	 * Creates an interface document object based on the passed document object
	 * name. The passed locator and attribute list are passed
	 * to the document object interface indicated by the passed name.
	 */
	public DocumentObjectInterface create(String aDocumentObjectName,
			AttributeList anAttributeList, Locator aLocator)
			throws ParseException {
		
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20,
					"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							("aDocumentObjectName: " + aDocumentObjectName
									+ "\n\tanAttributeList: " + anAttributeList
									+ "\n\taLocator: " + aLocator)
					);


		// Exact, case-sensitive match. aDocumentObjectName must not be null, or String.equals is
		// called on null and throws NullPointerException.
		if (aDocumentObjectName.equals(ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition.getValue())) {
			return createPiuTypeLoadListDataAddition(anAttributeList, aLocator);
		} 

		// not a valid document object

		return super
				.handleUnexpectedElement(
						"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
						MainElementName.ExplicitAddition.getValue(),
						aDocumentObjectName, aLocator
						);
	}

	/***************************************************************************
	 * Print method.
	 */
	public void print(PrintStream aPrintStream, String anIndentation) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20,
					"print(PrintStream aPrintStream, String anIndentation)",
							("aPrintStream: " + aPrintStream 
                                    + "\n\tanIndentation: " + anIndentation)
					);

        // Children are printed between the opening and closing tags, each indented two spaces
        // deeper than this element.
        aPrintStream.println(anIndentation + "<"
				+ MainElementName.ExplicitAddition.getValue() + ">");

		// Skips the children when the setter has stored null.
		if (myPiuTypeLoadListAdditions != null) {
			for (Enumeration aPiuTypeLoadListAdditionEnum = myPiuTypeLoadListAdditions
					.elements(); aPiuTypeLoadListAdditionEnum
					.hasMoreElements();) {
				((PiuTypeLoadListDataAddition) aPiuTypeLoadListAdditionEnum
						.nextElement()).print(aPrintStream, "  "
						+ anIndentation);
			}
		}

		aPrintStream.println(anIndentation + "</"
				+ MainElementName.ExplicitAddition.getValue() + ">");
	}

	/***************************************************************************
	 * Validate method.
	 */
	public void validate() throws ValidateException {


		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "validate( )");

		// The collection-level rule runs before any child validates itself, so a problem with the
		// list as a whole is reported before problems inside a child.
		ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition.validate(
				myPiuTypeLoadListAdditions, super.getLocatorData());

        for (Enumeration anEnumeration = myPiuTypeLoadListAdditions.elements(); anEnumeration.hasMoreElements();) {
             ((PiuTypeLoadListDataAddition) anEnumeration.nextElement()).validate();
        }
	}

	/***************************************************************************
	 * Get method.
	 */
	public Vector getPiuTypeLoadListDataAdditions() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20,
					"getPiuTypeLoadListDataAdditions( )");

		// Returns the live Vector, not a copy.
		return myPiuTypeLoadListAdditions;
	}

	/***************************************************************************
	 * Set method.
	 */
	public void setPiuTypeLoadListDataAdditions(
			Vector aPiuTypeLoadListDataAdditions) {

		if (Trace.valid(getClass(), 20))
			Trace
					.debug(
							getClass(),
							20,
							"setPiuTypeLoadListDataAdditions(Vector aPiuTypeLoadListDataAdditions)",
							("aPiuTypeLoadListDataAdditions: " + aPiuTypeLoadListDataAdditions
									));

		// Later create calls append to the Vector passed in here.
		myPiuTypeLoadListAdditions = aPiuTypeLoadListDataAdditions;
	}

	private DocumentObjectInterface createPiuTypeLoadListDataAddition(
			AttributeList anAttributeList, Locator aLocator)
			throws ParseException {

		if (Trace.valid(getClass(), 20))
			Trace
					.debug(
							getClass(),
							20,
							"createPiuTypeLoadListDataAddition(AttributeList anAttributeList, Locator aLocator)",
									("anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator)
							);


		// Unlike PiuTypeRef in the child class, any number of these children is accepted.
		// lastElement is the object just added, since nothing else touches the Vector between the
		// two calls. If the constructor throws, nothing is appended.
		myPiuTypeLoadListAdditions.addElement(new PiuTypeLoadListDataAddition(
				anAttributeList, aLocator));
		return (PiuTypeLoadListDataAddition) myPiuTypeLoadListAdditions
				.lastElement();
	}
}
