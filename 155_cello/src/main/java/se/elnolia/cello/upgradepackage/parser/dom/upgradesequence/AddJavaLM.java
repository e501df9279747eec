package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Representation of the DTD element "AddJavaLM" of the type complex.
 */
public class AddJavaLM extends ParsedData implements DocumentObjectInterface, ProductNumberAndRevisionInterface {
	/** The mandatory attribute "ProductNumber". */
	private String myProductNumber = null;
	
	/** The mandatory attribute "Revision". */
	private String myRevision = null;
	
	
	/**
	 * Create a instance of the object.
	 * 
	 * @param anAttributeList Parsed attribute list.
	 * @param aLocator Locator data for the "AddJavaLM" element.
	 * 
	 * @throws UnexpectedAttributeException Dependent on exception handling scheme for an unexpected attribute.
	 */
	public AddJavaLM(AttributeList anAttributeList, Locator aLocator)
			throws UnexpectedAttributeException {
		// The locator goes to the base class first, so validate() can later report errors against
		// super.getLocatorData().
		super(aLocator);
		
		if (Trace.valid(this.getClass(), 20) == true) {
			Trace.debug(	this.getClass(),
							20,
					 		"AddJavaLM(AttributeList anAttributeList, Locator aLocator)",
					 		"anAttributeList: " + anAttributeList +
					 		"\n\taLocator: " + aLocator);
		} // if
		
		
		// verifyNames returns null if its own check failed, and an empty array if every name is
		// known.
		String[] anUnexpectedArray = null;
		
		
		// Verify the attributes that no unexpected attributes exist.
		anUnexpectedArray = AddJavaLM_AttributeName.verifyNames(anAttributeList);		
		// Both a failed check (null) and any unknown name go to the base handler. Depending on the
		// exception handling scheme it may throw; if it returns, construction continues and the
		// known attributes are still read.
		if ((anUnexpectedArray == null) || (anUnexpectedArray.length > 0)) {
			super.handleUnexpectedAttribute(	"AddJavaLM(AttributeList anAttributeList, Locator aLocator)",
											RebootJvmUpgradeSubElementName.AddJavaLM.getValue(),
											anUnexpectedArray,
											aLocator);
		} // if
				
		// An absent attribute leaves the field null. Presence and length are not checked here,
		// only in validate(), so an instance can hold nulls until validate() is called.
		myProductNumber = anAttributeList.getValue(AddJavaLM_AttributeName.ProductNumber.getValue());
		myRevision = anAttributeList.getValue(AddJavaLM_AttributeName.Revision.getValue());
	} // AddJavaLM (AttributeList, Locator)
	
    /**
     * Method to create a child XML-object. Leaf XML-object cannot have children.
     * 
     * @param aDocumentObjectName Name of the child object to be created.
     * @param anAttributeList The attributes on the child XML-object.
     * @param aLocator Locator data for the child XML-object.
     * 
     * @return The result of the unexpected element handling.
     * 
     * @throws ParseException Dependent on the exception handling scheme for an unaccepted child element.
     */
    public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException {
		if (Trace.valid(this.getClass(), 20) == true) {
			Trace.debug(	this.getClass(),
							20,
							"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
							"aDocumentObjectName: " + aDocumentObjectName + 
							"\n\tanAttributeList: " + anAttributeList +
							"\n\taLocator: " + aLocator);
		} // if
		
		// AddJavaLM is a leaf, so every child element name is handed to the unexpected-element
		// handling.
		return (super.handleUnexpectedElement(	"create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
											RebootJvmUpgradeSubElementName.AddJavaLM.getValue(),
											aDocumentObjectName,
											aLocator));
	} // create (String, AttributeList, Locator)

	
	/**
	 * Get the mandatory attribute "ProductNumber".
	 * 
	 * @return The mandatory attribute "ProductNumber"
	 */
	public String getProductNumber() {
		if (Trace.valid(this.getClass(), 20) == true) {
			Trace.debug(	this.getClass(),
							20,
					 		"getProductNumber( )");
		} // if	
		
		return myProductNumber;
	} // getProductNumber ( )
	
	
	/**
	 * Get the mandatory attribute "Revision".
	 * 
	 * @return The mandatory attribute "Revision"
	 */
	public String getRevision() {
		if (Trace.valid(this.getClass(), 20) == true) {
			Trace.debug(	this.getClass(),
							20,
					 		"getRevision( )");
		} // if	

		return myRevision;
	} // getRevision ( )
	
	
	/**
	 * Print out the element on the provided stream.
	 * 
	 * @param aPrintStream Stream where element is dumped.
	 * @param anIndentation Current indentation level (string for indentation), that must or can be used.
	 */
	public void print(PrintStream aPrintStream, String anIndentation) {
		if (Trace.valid(this.getClass(), 20) == true) {
			Trace.debug(	this.getClass(),
							20,
					 		"print(PrintStream aPrintStream, String anIndentation)",
					 		"aPrintStream: " + aPrintStream +
					 		"\n\tanIndentation: " + anIndentation);
		} // if
		
		// Only attributes that are present are printed. With indentation "  ", each attribute line
		// is indented by four spaces, for example: productNumber = "...".
		aPrintStream.println(anIndentation + "<" + RebootJvmUpgradeSubElementName.AddJavaLM.getValue());

		if (myProductNumber != null) {
			aPrintStream.println("  " + anIndentation + AddJavaLM_AttributeName.ProductNumber.getValue() +
					" = \"" + myProductNumber + "\""); 
		} // if
		
		if (myRevision != null) {
			aPrintStream.println("  " + anIndentation + AddJavaLM_AttributeName.Revision.getValue() +
					" = \"" + myRevision + "\""); 
		} // if
		
		// The tag is self-closed because the element never has children.
		aPrintStream.println(anIndentation + "/>");	
	} // print (PrintStream, String)

	
	/**
	 * Set the mandatory attribute "ProductNumber".
	 * 
	 * @param aProductNumber The mandatory attribute "ProductNumber"
	 *
	 */
	public void setProductNumber(String aProductNumber) {
		if (Trace.valid(this.getClass(), 20) == true) {
			Trace.debug(	this.getClass(),
							20,
					 		"setProductNumber(String aProductNumber)",
					 		"aProductNumber: " + aProductNumber);
		} // if			
		
		// No check is made here; call validate() after setting to enforce the length range.
		myProductNumber = aProductNumber;
	} // setProductNumber (String)
	
	
	/**
	 * Set the mandatory attribute "Revision".
	 * 
	 * @param aRevision The mandatory attribute "Revision"
	 */
	public void setRevision(String aRevision) {
		if (Trace.valid(this.getClass(), 20) == true) {
			Trace.debug(	this.getClass(),
							20,
					 		"setRevision(String aRevision)",
					 		"aRevision: " + aRevision);
		} // if	
		
		// No check is made here either, so null or an out-of-range revision is accepted until
		// validate() runs.
		myRevision = aRevision;
	} // setRevision (String)

	
	/**
	 * Return a string representation of the object.
	 * 
	 * @return A string representation of the object. 
	 */
    public String toString() {
		// The tabs fit this text into the nested trace output of a parent. A missing attribute
		// prints as "null".
		return "\n\t\tProductNumber: " + myProductNumber + 
			   "\n\t\tRevision: " + myRevision +
		   "\n\t";
	} // toString ( )
		  
	  
	/**
	 * Validates the attribute values in the scope of the element. Generates exceptions for errors.
	 *
	 * @throws ValidateException An exception is thrown if the attribute value is outside valid set.
	 */
	public void validate()  throws ValidateException{
		if (Trace.valid(this.getClass(), 20) == true) {
			Trace.debug(	this.getClass(),
							20,
					 		"validate( )");
		} // if

		// Validate the attibutes.
		AddJavaLM_AttributeName.ProductNumber.validate(myProductNumber, super.getLocatorData());
		// ProductNumber is checked first, so if it fails the exception propagates and Revision is
		// never checked.
		AddJavaLM_AttributeName.Revision.validate(myRevision, super.getLocatorData());
	} // validate ( )
} // AddJavaLM
