/*
 * Models a parsed UpgradeWindow element as an ordered list of OldUpgradePackage children. During
 * SAX parsing, the attribute-list constructor passes the attributes to
 * AttributeProperty.verifyNoNames and reports any result it gets back. The parser then calls
 * create for each child element name, which appends a new OldUpgradePackage to the shared vector
 * and returns it so parsing can continue inside that child. After parsing, validate checks the
 * child count rule from UpgradeWindowSubElementName and then validates each child in turn. Print
 * writes the element back out with nested indentation.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradewindow;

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

public class UpgradeWindow extends ParsedData implements DocumentObjectInterface {

	/**
	 * Children are kept in document order, and the initial capacity of one grows as more are
	 * added. Validate and print both walk this vector from front to back.
	 */
	private Vector myOldUpgradePackages = new Vector(1);

	public UpgradeWindow(AttributeList anAttributeList, org.xml.sax.Locator aLocator) throws UnexpectedAttributeException {
		super(aLocator);

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "UpgradeWindow(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
		}

		String[] unexpectedAttributes = AttributeProperty.verifyNoNames(anAttributeList);
		// A null result is handled the same way as a non-empty one: both go to
		// handleUnexpectedAttribute with the array that was returned.
		if ((unexpectedAttributes == null) || unexpectedAttributes.length > 0) {
			super.handleUnexpectedAttribute("UpgradeWindow(AttributeList anAttributeList, Locator aLocator)", MainElementName.UpgradeWindow.getValue(), unexpectedAttributes, aLocator);
		}

	}

	/**
	 * Wraps one existing package without a locator. This constructor has no explicit super call,
	 * so ParsedData's no-argument constructor runs.
	 */
	public UpgradeWindow(OldUpgradePackage anOldUpgradePackage) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "UpgradeWindow(OldUpgradePackage anOldUpgradePackage)", "anOldUpgradePackage: " + anOldUpgradePackage);
		}
		myOldUpgradePackages.addElement(anOldUpgradePackage);
	}

	public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, org.xml.sax.Locator aLocator) throws ParseException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: "
					+ anAttributeList + "\n\taLocator: " + aLocator);
		}
		// OldUpgradePackage is the only child name accepted. Any other name goes to
		// handleUnexpectedElement, and its return value becomes the result.
		if (aDocumentObjectName.equals(UpgradeWindowSubElementName.OldUpgradePackage.getValue())) {
			return createOldUpgradePackage(anAttributeList, aLocator);
		}
		return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", MainElementName.UpgradeWindow.getValue(), aDocumentObjectName, aLocator);
	}

	public void print(java.io.PrintStream aPrintStream, String anIndentation) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation);
		}

		aPrintStream.println(anIndentation + "<" + MainElementName.UpgradeWindow.getValue() + ">");
		// Each child is printed two spaces deeper than the tags. For example, an indentation of
		// two spaces puts the children at four.
		for (Enumeration theEnumerator = myOldUpgradePackages.elements(); theEnumerator.hasMoreElements();) {
			((OldUpgradePackage) theEnumerator.nextElement()).print(aPrintStream, anIndentation + "  ");
		}

		aPrintStream.println(anIndentation + "</" + MainElementName.UpgradeWindow.getValue() + ">");
	}

	public void validate() throws ValidateException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "validate( )");
		}

		// The count rule is checked before the children's own checks, so a missing mandatory child
		// is reported before any error inside a child.
		UpgradeWindowSubElementName.OldUpgradePackage.validate(myOldUpgradePackages, super.getLocatorData());

		for (Enumeration theEnumerator = myOldUpgradePackages.elements(); theEnumerator.hasMoreElements();) {
			((OldUpgradePackage) theEnumerator.nextElement()).validate();
		}
	}

	public Vector getOldUpgradePackages() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getOldUpgradePackages( )");
		}
		// Returns the live vector, not a copy, so anything the caller adds shows up in print and
		// validate.
		return myOldUpgradePackages;
	}

	public void setOldUpgradePackages(Vector anOldUpgradePackages) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "setOldUpgradePackages(Vector anOldUpgradePackages)", "anOldUpgradePackages: " + anOldUpgradePackages);
		}
		// Only the reference is replaced. Later create calls append to the new vector, and the
		// casts in print and validate expect it to hold only OldUpgradePackage objects.
		myOldUpgradePackages = anOldUpgradePackages;
	}

	private OldUpgradePackage createOldUpgradePackage(AttributeList anAttributeList, Locator aLocator) throws ParseException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "createOldUpgradePackage(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator);
		}

		myOldUpgradePackages.addElement(new OldUpgradePackage(anAttributeList, aLocator));
		// lastElement is the object just added, so the caller gets the same instance that is
		// stored in the list.
		return (OldUpgradePackage) myOldUpgradePackages.lastElement();
	}
}
