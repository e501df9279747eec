package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.proxy.installsequence.UnloadJavaLM_Interface;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * UnloadJavaLM is a SubElement of SoftJvmUpgrade, and contains information 
 * needed to unload existing Java Loadmodules.
 */


public class UnloadJavaLM extends ParsedData implements
		DocumentObjectInterface, UnloadJavaLM_Interface {

	/**
	 * The data items
	 */

	private String myProductNumber = null;
	/**
	 * Both fields stay null until the constructor reads them or a setter assigns them. Null means
	 * the attribute was absent.
	 */
	private String myRevision = null;

	/**
	 * Construct an UnloadJavaLM object.
	 * 
	 * @param anAttributeList
	 *            an AttributeList instance giving the attributes of the element.
	 * 
	 * @param aLocator
	 *            an instance to a Locator giving the locator data.
	 * 
	 * @throws UnexpectedAttributeException
	 *             if any unexpected attributes are discovered
	 */
	public UnloadJavaLM(AttributeList anAttributeList, Locator aLocator)
			throws UnexpectedAttributeException {
		super(aLocator);

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"UnloadJavaLM(AttributeList anAttributeList, Locator aLocator)",
					"anAttributeList: " + anAttributeList + "\n\taLocator: "
							+ aLocator);
		}

		// Check the attributes are expected, then get them.
		String[] unexpectedAttributes = UnloadJavaLM_AttributeName
				.verifyNames(anAttributeList);

		// A null from verifyNames counts as a failure, the same as a non-empty list of unexpected
		// names.
		if ((unexpectedAttributes == null) || (unexpectedAttributes.length > 0)) {
			super
					.handleUnexpectedAttribute(
							"UnloadJavaLM(AttributeList anAttributeList, Locator aLocator)",
							SoftJvmUpgradeSubElementName.UnloadJavaLM.getValue(),
							unexpectedAttributes, aLocator);
		}

		// SAX AttributeList.getValue returns null for an absent attribute. A missing value is not
		// reported here but in validate(), where both attributes are mandatory.
		this.myProductNumber = anAttributeList
				.getValue(UnloadJavaLM_AttributeName.ProductNumber.getValue()); 
		this.myRevision = anAttributeList
				.getValue(UnloadJavaLM_AttributeName.Revision.getValue()); 

	}

	/**
	 * DocumentObjectInterface implementation.
	 * 
	 * The element has no sub-elements, so any name is handled as an
	 * unexpected element.
	 * 
	 * @param aDocumentObjectName
	 *            the name of the element to create an object for.
	 * @param anAttributeList
	 *            an instance to an AttributeList giving the attributes of the element.
	 * @param aLocator
	 *            an instance to a Locator giving the locator data.
	 * 
	 * @return An instance to anDocumentObjectInterface.
	 * 
	 * Note: This method throws a ParseException, a
	 * UnexpectedElementException extends this.
	 * 
	 * @throws ParseException
	 */
	public DocumentObjectInterface create(String aDocumentObjectName,
			AttributeList anAttributeList, Locator aLocator)
			throws ParseException {

		if (Trace.valid(getClass(), 20)) {
			Trace
					.debug(
							getClass(),
							20,
							"create(String aDocumentObjectName, AttributeList anAttributeList, "
									+ "Locator aLocator)",
							"aDocumentObjectName: "
									+ aDocumentObjectName + "\n\tanAttributeList: "
									+ anAttributeList
									+ "\n\taLocator: " + aLocator);
		}

      // UnloadJavaLM has no child elements, so every name passed here is rejected.
      return super.handleUnexpectedElement(
        "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
        SoftJvmUpgradeSubElementName.UnloadJavaLM.getValue(),
        aDocumentObjectName, aLocator
      );

	}

	/**
	 * UnloadJavaLM_Interface implementation.
	 * 
	 * Getter method for the attribute ProductNumber
	 * 
	 * @return A String
	 */
	public String getProductNumber () {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProductNumber()");
		}

		return this.myProductNumber;
	}

	/**
	 * UnloadJavaLM_Interface implementation.
	 * 
	 * Getter method for the attribute Revision
	 * 
	 * @return A String
	 */
	public String getRevision () {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getRevision()");
		}

		return this.myRevision;
	}

	/**
	 * UnloadJavaLM_Interface implementation.
	 * 
	 * The print method prints-out (in an expected format) the object contents.
	 * It outputs the data items in the class.
	 * 
	 * @param aPrintStream
	 *            The output PrintStream.
	 * @param anIndentation
	 *            A String containing spaces used for indentation.
	 */
	public void print(PrintStream aPrintStream, String anIndentation) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"print(PrintStream aPrintStream, String anIndentation)",
					"aPrintStream: " + aPrintStream + "\n\tanIndentation: "
							+ anIndentation);
		}

		// The opening tag is left unclosed so the attributes can follow on their own lines. The
		// element then ends with "/>" as an empty element.
		aPrintStream.println(anIndentation + "<"
				+ SoftJvmUpgradeSubElementName.UnloadJavaLM.getValue());

		// Null attributes are left out of the output rather than printed as "null".
		if (this.myProductNumber != null) {
			aPrintStream
					.println("  " + anIndentation
							+ UnloadJavaLM_AttributeName.ProductNumber
									.getValue() + " = \"" + this.myProductNumber
							+ "\""); 
		} 

		if (this.myRevision != null) {
			aPrintStream
					.println("  " + anIndentation
							+ UnloadJavaLM_AttributeName.Revision
									.getValue() + " = \"" + this.myRevision
							+ "\""); 
		} 
		aPrintStream.println(anIndentation + "/>");

	}

	/**
	 * Setter method for manually-set attribute ProductNumber.
	 * 
	 * @param aProductNumber
	 *            The value to assign
	 */

	public void setProductNumber(String aProductNumber) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setProductNumber(String aProductNumber)",
					"aProductNumber: " + aProductNumber);
		}

		// There is no value check here. A value set this way is checked only when validate() runs.
		this.myProductNumber = aProductNumber;
	}

	/**
	 * Setter method for manually-set attribute Revision.
	 * 
	 * @param aRevision
	 *            The value to assign
	 */

	public void setRevision(String aRevision) {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20,
					"setRevision(String aRevision)", "aRevision: "
							+ aRevision);
		}

		this.myRevision = aRevision;
	}

	/**
	 * Generate a String describing this object.
	 * 
	 * @return The string containing a formatted dump of the object's data
	 *         items.
	 */
	public String toString() {
		// Unlike print, this shows an unset field as the text "null".
		return ("\n\t\tProductNumber: "
				+ this.myProductNumber + "\n\t\tRevision: "
				+ this.myRevision + "\n\t");
	}

	/**
	 * UnloadJavaLM_Interface implementation.
	 * 
	 * validate() validates the object's data item contents. 
	 * 
	 * @throws ValidateException
	 */
	public void validate() throws ValidateException {

		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "validate( )");
		}

		// ProductNumber is checked before Revision. If the first check throws, the second is never
		// reached.
		UnloadJavaLM_AttributeName.ProductNumber.validate(
				myProductNumber, super.getLocatorData());

		UnloadJavaLM_AttributeName.Revision.validate(
				myRevision, super.getLocatorData());

	}

}
