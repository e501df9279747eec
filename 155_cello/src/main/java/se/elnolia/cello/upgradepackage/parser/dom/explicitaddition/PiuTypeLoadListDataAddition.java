/*
 * Holds one PiuTypeLoadListDataAddition element: the raw values of its two attributes and its sub
 * elements, which are at most one PiuTypeRef and any number of PiuTypeLoadList. The constructor
 * rejects unknown attribute names and stores the two values, leaving null for an absent one.
 * Parsing then routes child start tags through create, which fills the two sub element fields.
 * validate works in layers: attribute values, then sub element presence and count, then each
 * child's own validate, and last PiuTypeLoadListDataAdditionValidator for checks across the whole
 * element. print always writes PiuTypeRef before the load lists, whatever their order in the
 * source.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitaddition;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeLoadList;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeRef;
import se.elnolia.cello.upgradepackage.trace.Trace;

/*******************************************************************************
 * The PiuTypeLoadListDataAddition class implements a document object
 * representing a document object element. A PiuTypeLoadListDataAddition element
 * adds the load list data to a repertoire.
 */
public class PiuTypeLoadListDataAddition extends ParsedData implements
		DocumentObjectInterface {

	// attributes

	private String myRepertoireName = null;
    /**
     * Raw value of the attribute named addDataInOldPiuTypeLoadList. It is null when the attribute
     * is absent, and validate checks it against the values "no" and "yes".
     */
    private String myAddDataInOldPiuTypeLoadLists = null;

    // subelements
    private Vector myPiuTypeLoadLists = new Vector(1);
    /**
     * Stays null until the first PiuTypeRef child arrives. createPiuTypeRef reads null as "none
     * seen yet", so any second PiuTypeRef is refused.
     */
    private PiuTypeRef myPiuTypeRef = null;

	/***************************************************************************
	 * Constructor.
	 */
	public PiuTypeLoadListDataAddition(AttributeList anAttributeList,
			Locator aLocator) throws UnexpectedAttributeException {

		// The locator is stored first, because validate passes super.getLocatorData() to every
		// rule check.
		super(aLocator);

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20,
					"PiuTypeLoadListDataAddition(AttributeList anAttributeList, Locator aLocator)",
							("anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator)
					);

		// verify the attributes of the element
		String names[] = PiuTypeLoadListDataAdditionAttributeName.verifyNames(anAttributeList);

		// verifyNames returns the names outside the allowed pair; a null result or any entry goes
		// to handleUnexpectedAttribute under this element's name.
		if ((names == null) || (names.length > 0)) {

			super
					.handleUnexpectedAttribute(
							"PiuTypeLoadListDataAddition(AttributeList anAttributeList, Locator aLocator)",
									ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition
											.getValue(), names, aLocator);
		}

		// extract the attributes

		myRepertoireName = anAttributeList
				.getValue(PiuTypeLoadListDataAdditionAttributeName.RepertoireName.getValue());

        // SAX AttributeList.getValue returns null for an attribute that is not present, so neither
        // constructor step fails on a missing attribute; deciding that is left to validate.
        myAddDataInOldPiuTypeLoadLists = anAttributeList
                .getValue(PiuTypeLoadListDataAdditionAttributeName.AddDataInOldPiuTypeLoadLists.getValue());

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

		// The PiuTypeRef branch also passes the element name on, so that a duplicate can be
		// reported by name.
		if (aDocumentObjectName
				.equals(PiuTypeLoadListDataAdditionSubElementName.PiuTypeRef
						.getValue())) {
			return createPiuTypeRef(aDocumentObjectName, anAttributeList,
					aLocator);
		} else if (aDocumentObjectName
				.equals(PiuTypeLoadListDataAdditionSubElementName.PiuTypeLoadList
						.getValue())) {
			return createPiuTypeLoadList(anAttributeList, aLocator);
		}

		// not a valid document object

		return super
				.handleUnexpectedElement(
						"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
						ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition
								.getValue(), aDocumentObjectName, aLocator);
	}

	/***************************************************************************
	 * Get method.
	 */
	public String getAddDataInOldPiuTypeLoadLists() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20,
					"getAddDataInOldPiuTypeLoadLists( )");

		// Returns the raw string, or null if the attribute was absent. It is not checked until
		// validate runs.
		return myAddDataInOldPiuTypeLoadLists;
	}

	/***************************************************************************
	 * Get method.
	 */
	public Vector getPiuTypeLoadLists() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getPiuTypeLoadLists( )");

		// Returns the live Vector, so changes made to it change what print and validate see.
		return myPiuTypeLoadLists;
	}

	/***************************************************************************
	 * Get method.
	 */
	public PiuTypeRef getPiuTypeRef() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getPiuTypeRef( )");

		// Null when no PiuTypeRef child was parsed or set.
		return myPiuTypeRef;
	}

	/***************************************************************************
	 * Get method.
	 */
	public String getRepertoireName() {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getRepertoireName( )");

		// Raw attribute value; null if it was absent.
		return myRepertoireName;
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

		// The output order is fixed: opening tag, PiuTypeRef if present, then the load lists in
		// creation order, each indented two spaces deeper, then the closing tag.
		aPrintStream
				.println(anIndentation
						+ "<"
						+ ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition
								.getValue() + ">");

		if (myPiuTypeRef != null) {
			myPiuTypeRef.print(aPrintStream, anIndentation + "  ");
		}

		for (Enumeration aPiuTypeLoadListEnum = myPiuTypeLoadLists.elements(); aPiuTypeLoadListEnum
				.hasMoreElements();) {
			((PiuTypeLoadList) aPiuTypeLoadListEnum.nextElement()).print(
					aPrintStream, anIndentation + "  ");
		}

		aPrintStream
				.println(anIndentation
						+ "</"
						+ ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition
								.getValue() + ">");
	}

	/***************************************************************************
	 * Set method.
	 */
    public void setAddDataInOldPiuTypeLoadLists(
            String anAddDataInOldPiuTypeLoadLists) {

        if (Trace.valid(getClass(), 20))
            Trace
                    .debug(
                            getClass(),
                            20,
                            "setAddDataInOldPiuTypeLoadLists(String anAddDataInOldPiuTypeLoadLists)",
                            ("anAddDataInOldPiuTypeLoadLists: " + anAddDataInOldPiuTypeLoadLists
                                    ));

        // Replaces the value that validate checks against "no" and "yes".
        myAddDataInOldPiuTypeLoadLists = anAddDataInOldPiuTypeLoadLists;
    }

    /***************************************************************************
	 * Set method.
	 */
	public void setPiuTypeLoadLists(Vector aPiuTypeLoadLists) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20,
					"setPiuTypeLoadLists(Vector aPiuTypeLoadLists)",
							("aPiuTypeLoadLists: " + aPiuTypeLoadLists
									)
					);

		// Later createPiuTypeLoadList calls append to this Vector.
		myPiuTypeLoadLists = aPiuTypeLoadLists;
	}

	/***************************************************************************
	 * Set method.
	 */
	public void setPiuTypeRef(PiuTypeRef aPiuTypeRef) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20,
					"setPiuTypeRef(PiuTypeRef aPiuTypeRef)",
							("aPiuTypeRef: " + aPiuTypeRef
							)
					);

		// Setting null lets the next PiuTypeRef child be accepted by createPiuTypeRef instead of
		// being refused as a duplicate.
		myPiuTypeRef = aPiuTypeRef;
	}

	/***************************************************************************
	 * Set method.
	 */
	public void setRepertoireName(String aRepertoireName) {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20,
					"setRepertoireName(String aRepertoireName)",
							("aRepertoireName: " + aRepertoireName
							)
					);

		// Replaces the value that validate passes to the no-whitespace check.
		myRepertoireName = aRepertoireName;
	}

	/***************************************************************************
	 * Validate method.
	 */
	public void validate() throws ValidateException {

		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "validate( )");

		// The false is forwarded only to the "no"/"yes" value check. A null value is instead
		// judged by the attribute name's inherited isMandatory flag.
		PiuTypeLoadListDataAdditionAttributeName.AddDataInOldPiuTypeLoadLists
				.validate(myAddDataInOldPiuTypeLoadLists, super
						.getLocatorData(), false);
        // Here the false has no effect, because the repertoireName branch calls its value check
        // with only the value and the locator.
        PiuTypeLoadListDataAdditionAttributeName.RepertoireName
				.validate(myRepertoireName, super.getLocatorData(), false);
        // Presence and count rules for both sub elements run before either child validates itself.
        PiuTypeLoadListDataAdditionSubElementName.PiuTypeRef.validate(
				myPiuTypeRef, super.getLocatorData());
        PiuTypeLoadListDataAdditionSubElementName.PiuTypeLoadList.validate(
				myPiuTypeLoadLists, super.getLocatorData());

		// Skipped when the optional PiuTypeRef was never parsed or set.
		if (myPiuTypeRef != null) {
			myPiuTypeRef.validate();
		}

		// The element-wide PiuTypeLoadListDataAdditionValidator runs last, so it is reached only
		// if every earlier check returned without throwing.
		if (myPiuTypeLoadLists != null) {
			for (Enumeration aPiuTypeLoadListEnum = myPiuTypeLoadLists
					.elements(); aPiuTypeLoadListEnum.hasMoreElements();) {
				((PiuTypeLoadList) aPiuTypeLoadListEnum.nextElement())
						.validate();
			}
		}
		
		// element specific validations

		PiuTypeLoadListDataAdditionValidator.validate(this);
	}
	
	/**
	 * Any number of load lists is accepted here; the new one is appended and then returned through
	 * lastElement.
	 */
	private DocumentObjectInterface createPiuTypeLoadList(
			AttributeList anAttributeList, Locator aLocator)
			throws ParseException {

		if (Trace.valid(getClass(), 20))
			Trace
					.debug(
							getClass(),
							20,
							"createPiuTypeLoadList(AttributeList anAttributeList, Locator aLocator)",
							("anAttributeList: " + anAttributeList
									+ "\n\taLocator: " + aLocator)
					);

		myPiuTypeLoadLists
				.addElement(new PiuTypeLoadList(anAttributeList, aLocator));
		return (PiuTypeLoadList) myPiuTypeLoadLists.lastElement();
	}

	/**
	 * Enforces a maximum of one PiuTypeRef per element. For example, with two PiuTypeRef children,
	 * the first is stored and returned, and the second goes to errorUnexpectedElement with
	 * MoreElementsThanExpected while the first is kept.
	 */
	private DocumentObjectInterface createPiuTypeRef(
			String aDocumentObjectName, AttributeList anAttributeList,
			Locator aLocator) throws ParseException {

		if (Trace.valid(getClass(), 20))
			Trace
					.debug(
							getClass(),
							20,
							"createPiuTypeRef(AttributeList anAttributeList, Locator aLocator)",
									("anAttributeList: " + anAttributeList
									+ "\n\taLocator: " + aLocator)
							);

		if (myPiuTypeRef == null) {
			myPiuTypeRef = new PiuTypeRef(anAttributeList, aLocator);
			return myPiuTypeRef;
		} else {
			// more PiuTypeRef than expected (the maximum is 1)
			return super
					.errorUnexpectedElement(
							UnexpectedElementReason.MoreElementsThanExpected,
							"createPiuTypeRef(AttributeList anAttributeList, Locator aLocator)",
									ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition
											.getValue(), aDocumentObjectName,
									aLocator
							);
		}

	}
}
