/*
 * Holds one parsed SoftSequence element, which carries only the type and iterations attributes and
 * no children. The constructor checks the attribute names and stores both values as raw strings,
 * null when absent. create() turns down any child element, print() writes the element back in
 * self-closing form, and validate() hands each value to SoftSequenceAttributeName. SoftPiuUpgrade
 * builds it, prints it and calls validate() on it as part of its own checks.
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
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Class for SoftSequence Element.
 * 
 */

public class SoftSequence extends ParsedData implements DocumentObjectInterface {

	/**
	 * Raw text of the type attribute, or null when it was not given; it is not checked until
	 * validate().
	 */
	private String myType = null;

	/**
	 * Kept as text, not a number, so getIterations() returns exactly what was parsed or set.
	 */
	private String myIterations = null;


	/*************************************************************************************************************
	 * Create a SoftSequence Document Object.
	 *
	 * 
	 */

	public SoftSequence( AttributeList anAttributeList, Locator aLocator ) throws UnexpectedAttributeException
	{

		// The locator goes to ParsedData first so that validate() can report errors at this
		// element's position.
		super(aLocator) ;

		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "SoftSequence(AttributeList anAttributeList, Locator aLocator)",
					"anAttributeList: " + anAttributeList
					+ "\n\taLocator: " + aLocator );
		}

		// Verify attribute names.
		String[] tmpUnexpAttrName =
			SoftSequenceAttributeName.verifyNames(anAttributeList);

		// Null from verifyNames is handled like a non-empty list of unexpected names; only an
		// empty array passes without a report.
		if ((tmpUnexpAttrName == null) || (tmpUnexpAttrName.length > 0))
		{
			// The report is filed under the SoftSequence sub-element name, with the names found
			// and the locator.
			super.handleUnexpectedAttribute(
					"SoftSequence(AttributeList anAttributeList, Locator aLocator)",
					SoftPiuUpgradeSubElementName.SoftSequence.getValue(), tmpUnexpAttrName, aLocator);
		}

		//   Set the attribute type
		myType =
			anAttributeList.getValue( SoftSequenceAttributeName.Type.getValue());

		//   Set the attribute iterations
		myIterations =
			anAttributeList.getValue( SoftSequenceAttributeName.Iterations.getValue() );

	} // Constructor SoftSequence(AttributeList anAttributeList, Locator aLocator)

	/*************************************************************************************************************
	 * Create Document Object.
	 * 
	 * 
	 */

	public DocumentObjectInterface create( String aDocumentObjectName,
			AttributeList anAttributeList, Locator aLocator ) throws ParseException
	{
		// Every child name is sent to handleUnexpectedElement, the overload without a reason,
		// since no child is allowed; nothing is created or stored.
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
					"aDocumentObjectName: " + aDocumentObjectName
					+ "\n\tanAttributeList: " + anAttributeList
					+ "\n\taLocator: " + aLocator );
		}

		//This element is an empty element. Nothing can be included in it.
		return super.handleUnexpectedElement("create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", SoftPiuUpgradeSubElementName.SoftSequence.getValue(), aDocumentObjectName, aLocator);
	}

	/*************************************************************************************************************
	 *  Get the type attribute value.
	 *
	 *  Specifies the type of reset sequence.
	 *
	 */

	public String getType( )
	{
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getType( )");
		}

		// Returns the stored string as is; no check against allowed types happens here.
		return myType ;
	} // getType

	/*************************************************************************************************************
	 *  Get the iterations attribute value.
	 *
	 *  Specifies the number of iterations to be performed.
	 *
	 */

	public String getIterations( )
	{
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getIterations( )");
		}

		// Not parsed here, so a non-numeric value reaches the caller unchanged; only validate()
		// tests it.
		return myIterations ;
	} // getIterations

	/*************************************************************************************************************
	 *  Stream the SoftSequence Element as an individual element.
	 *
	 */

	public void print( PrintStream aPrintStream, String anIndentation )
	{

		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)",
					"aPrintStream: " + aPrintStream
					+ "\n\tanIndentation: " + anIndentation );
		}

		// Attributes follow on their own lines, two spaces deeper than the tag.
		aPrintStream.println( anIndentation + "<"
				+ SoftPiuUpgradeSubElementName.SoftSequence.getValue());

		// Attributes that were never set are left out of the output.
		if( myType != null )
		{
			aPrintStream.println( "  " + anIndentation
					+ SoftSequenceAttributeName.Type.getValue() + " = \"" + myType + "\"" );
		}

		if( myIterations != null )
		{
			aPrintStream.println( "  " + anIndentation
					+ SoftSequenceAttributeName.Iterations.getValue() + " = \"" 
					+ myIterations + "\"" );
		}

		// Ends the element with "/>", since it never has children.
		aPrintStream.println( anIndentation + "/>");

	} // print

	/*************************************************************************************************************
	 *  Set the iterations attribute value.
	 * 
	 */

	public void setIterations( String aIterations )
	{
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "setIterations(String aIterations)",
					"aIterations: " + aIterations );
		}

		// Nothing is checked on set; a new value is only tested by a later validate().
		myIterations = aIterations ;
	} // setIterations

	/*************************************************************************************************************
	 * Set the type attribute value.
	 * 
	 */

	public void setType( String aType )
	{
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "setType(String aType)",
					"aType: " + aType );
		}

		// Same as setIterations: the value is stored unchecked, and null clears the attribute.
		myType = aType ;
	} // setType

	/*************************************************************************************************************
	 * Validate the SoftSequence Element.
	 *
	 * The type attribute. The iterations attribute.
	 *
	 */

	public void validate( )
	throws ValidateException
	{

		// Both attributes are validated with the strict flag false, as SoftPiuUpgrade does for its
		// own; the type check runs first, so a ValidateException from it skips the iterations
		// check.
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "validate( )");
		}

		//   Validate the attribute type
		SoftSequenceAttributeName.Type.validate(
				myType, super.getLocatorData(), false);

		//   Validate the attribute iterations
		SoftSequenceAttributeName.Iterations.validate(
				myIterations, super.getLocatorData(), false);

	} // validate

}// class SoftSequence
