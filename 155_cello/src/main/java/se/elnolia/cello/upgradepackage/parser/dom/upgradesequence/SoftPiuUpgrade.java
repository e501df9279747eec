/*
 * Builds and holds the parsed SoftPiuUpgrade element. The constructor checks its two attributes
 * and stores them as raw strings. create() turns each child element name into a FindPiu,
 * ReliableProgramSelect or SoftSequence object kept in this instance. FindPiu and
 * ReliableProgramSelect children pile up in Vectors in parse order, while only one SoftSequence is
 * taken. After parsing, validate() checks the attributes, then the child counts through
 * SoftPiuUpgradeSubElementName, then asks each child to validate itself. print() writes the tree
 * back as indented XML-like text, and the getters and setters expose the stored values directly.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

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
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Class for SoftPiuUpgrade Element.
 * 
 */
public class SoftPiuUpgrade extends ParsedData implements DocumentObjectInterface {

	/**
	 * Raw text of the unreliableProgramSelect attribute, or null when the attribute was absent;
	 * validate() later checks it against the values yes and no.
	 */
	private String myUnreliableProgramSelect = null;

	/**
	 * Kept as the attribute's text rather than a number, so a bad value does not fail
	 * construction; it is only parsed in getSoftStartupDelay() and checked in validate().
	 */
	private String mySoftStartupDelay = null;

	/**
	 * Stays null until the first SoftSequence child is parsed; createSoftSequence() uses that null
	 * to tell whether a second one has arrived.
	 */
	private SoftSequence mySoftSequence = null;

	/**
	 * FindPiu children in the order they were parsed; nothing here limits how many there are, the
	 * allowed count is checked in validate().
	 */
	private Vector myFindPiu = new Vector( 1 );

	/**
	 * ReliableProgramSelect children in parse order; as with myFindPiu, their number is only
	 * checked by validate().
	 */
	private Vector myReliableProgramSelect = new Vector( 1 );


	/*************************************************************************************************************
	 * Create a SoftPiuUpgrade Document Object. 
	 * 
	 * 
	 */

	public SoftPiuUpgrade( AttributeList anAttributeList, Locator aLocator ) throws UnexpectedAttributeException
	{

		// Hands the locator to ParsedData first, so later error reports and validate() can give
		// the element's position in the document.
		super(aLocator) ;

		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "SoftPiuUpgrade(AttributeList anAttributeList, Locator aLocator)",
					"anAttributeList: " + anAttributeList
					+ "\n\taLocator: " + aLocator );
		}

		// Collects the names in the list that are neither softStartupDelay nor
		// unreliableProgramSelect.
		String[] tmpUnexpAttrName =
			SoftPiuUpgradeAttributeName.verifyNames(anAttributeList);

		// A null result is treated the same as a list of unexpected names; only an empty array
		// means every attribute was expected, and then nothing is reported.
		if ((tmpUnexpAttrName == null) || (tmpUnexpAttrName.length > 0))
		{
			// The offending names and the locator are passed on so the report can say which
			// attributes were wrong and where.
			super.handleUnexpectedAttribute(
					"SoftPiuUpgrade(AttributeList anAttributeList, Locator aLocator)",
					StepSubElementName.SoftPiuUpgrade.getValue(), tmpUnexpAttrName, aLocator);
		}

		//   Set the attribute softStartupDelay
		mySoftStartupDelay =
			anAttributeList.getValue(SoftPiuUpgradeAttributeName.SoftStartupDelay.getValue());

		//   Set the attribute unreliableProgramSelect
		myUnreliableProgramSelect =
			anAttributeList.getValue(SoftPiuUpgradeAttributeName.UnreliableProgramSelect.getValue());

	} // Constructor SoftPiuUpgrade(AttributeList anAttributeList, Locator aLocator)

	/*************************************************************************************************************
	 * Create a Document Object. 
	 * 
	 * 
	 */

	public DocumentObjectInterface create( String aDocumentObjectName,
			AttributeList anAttributeList, Locator aLocator ) throws ParseException
	{

		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
					"aDocumentObjectName: " + aDocumentObjectName
					+ "\n\tanAttributeList: " + anAttributeList
					+ "\n\taLocator: " + aLocator );
		}

		// Dispatches on the exact, case-sensitive child element name; aDocumentObjectName must not
		// be null, since equals is called on it.
		if( aDocumentObjectName.equals(
				SoftPiuUpgradeSubElementName.FindPiu.getValue()))
		{
			// Each FindPiu start tag adds one more FindPiu to myFindPiu.
			return createFindPiu(aDocumentObjectName, anAttributeList, aLocator);
		}
		else if( aDocumentObjectName.equals(
				SoftPiuUpgradeSubElementName.ReliableProgramSelect.getValue()))
		{
			return createReliableProgramSelect(aDocumentObjectName, anAttributeList, aLocator);
		}
		else if( aDocumentObjectName.equals(
				SoftPiuUpgradeSubElementName.SoftSequence.getValue()))
		{
			// Any name other than these three falls through to handleUnexpectedElement with
			// SubElementNotAllowed, and its result is what the caller gets back.
			return createSoftSequence(aDocumentObjectName, anAttributeList, aLocator);
		}

		//Any other sub element is not allowed here
		return super.handleUnexpectedElement(UnexpectedElementReason.SubElementNotAllowed, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", StepSubElementName.SoftPiuUpgrade.getValue(), aDocumentObjectName, aLocator);
	}

	/*************************************************************************************************************
	 * Get the FindPiu Collection object; Vector containing FindPiu Objects.
	 * 
	 */

	public Vector getFindPiu( )
	{
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getFindPiu( )");
		}

		// Returns the live Vector, not a copy, so adding to or removing from it changes what
		// print() and validate() see.
		return myFindPiu ;
	} // getFindPiu

	/*************************************************************************************************************
	 * Get the ReliableProgramSelect Collection object; 
	 * Vector containing ReliableProgramSelect Objects.
	 *
	 */

	public Vector getReliableProgramSelect( )
	{
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getReliableProgramSelect( )");
		}

		// Like getFindPiu, this hands out the stored Vector itself rather than a copy.
		return myReliableProgramSelect ;
	} // getReliableProgramSelect

	/*************************************************************************************************************
	 * Get the SoftSequence object.
	 * SoftSequence object; 
	 * Contains data from the SoftSequence Element.
	 *
	 */

	public SoftSequence getSoftSequence( )
	{
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getSoftSequence( )");
		}

		return mySoftSequence ;
	} // getSoftSequence

	/*************************************************************************************************************
	 * Return the softStartupDelay attribute value.
	 *
	 * In the xml document the data type for the attribute is int, 
	 * here the value is returned as an Integer, or null if not set.
	 *
	 */

	public Integer getSoftStartupDelay( )

	{
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getSoftStartupDelay( )");
		}

		// An absent attribute yields null rather than a default of zero.
		if (mySoftStartupDelay != null)
		{
			// Parses the stored decimal text, so "30" gives 30; text that is not an int, such as
			// "3s", makes the Integer constructor throw NumberFormatException, because this getter
			// does not test the value first and only validate() checks it as an int.
			return new Integer(mySoftStartupDelay);
		}

		return null;

	} // getSoftStartupDelay

	/*************************************************************************************************************
	 * Returns the attribute value for attribute unreliableProgramSelect.
	 *
	 * unreliableProgramSelect: yes/no.
	 *
	 */

	public String getUnreliableProgramSelect( )
	{
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getUnreliableProgramSelect( )");
		}

		return myUnreliableProgramSelect;
	} // getUnreliableProgramSelect

	/*************************************************************************************************************
	 *  Stream output of the SoftPiuUpgrade Element.
	 *  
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

		// The start tag is left open so the attributes can follow on their own lines, each
		// indented two spaces deeper than the tag.
		aPrintStream.println( anIndentation + "<"
				+ StepSubElementName.SoftPiuUpgrade.getValue() );

		// Attributes that were never given are skipped instead of printed as empty.
		if( mySoftStartupDelay != null )
		{
			aPrintStream.println( "  " + anIndentation
					+ SoftPiuUpgradeAttributeName.SoftStartupDelay.getValue() + " = \""
					+ mySoftStartupDelay + "\"" );
		}

		if( myUnreliableProgramSelect != null )
		{
			aPrintStream.println( "  " + anIndentation
					+ SoftPiuUpgradeAttributeName.UnreliableProgramSelect.getValue() + " = \""
					+ myUnreliableProgramSelect + "\"" );
		}

		// Closes the start tag; the children below are printed one level deeper by passing two
		// more spaces of indentation.
		aPrintStream.println( "  " + anIndentation + ">" );

		// Children are printed in a fixed order, FindPiu, then SoftSequence, then
		// ReliableProgramSelect, whatever order they were parsed in; each element of this Vector
		// must be a FindPiu or the cast throws ClassCastException.
		Enumeration tmpFindPiu = myFindPiu.elements();
		while( tmpFindPiu.hasMoreElements() )

		{
			((FindPiu) tmpFindPiu.nextElement()).print( aPrintStream,
					"  " + anIndentation );
		}

		// With no SoftSequence child nothing is printed for it.
		if( mySoftSequence != null )
		{
			mySoftSequence.print( aPrintStream, "  " + anIndentation );
		}

		// Each element here must be a ReliableProgramSelect for the cast to succeed.
		Enumeration tmpReliableProgramSelect = myReliableProgramSelect.elements();
		while( tmpReliableProgramSelect.hasMoreElements() )
		{
			((ReliableProgramSelect) tmpReliableProgramSelect.nextElement()).print( aPrintStream,
					"  " + anIndentation );
		}

		// The closing tag uses the same indentation as the opening one.
		aPrintStream.println( anIndentation + "</"
				+ StepSubElementName.SoftPiuUpgrade.getValue() + ">" );

	} // print

	/*************************************************************************************************************
	 *  Set the FindPiu Collection object; Vector containing FindPiu Objects.
	 *
	 */

	public void setFindPiu( Vector aFindPiu )
	{
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "setFindPiu(Vector aFindPiu)",
					"aFindPiu: " + aFindPiu );
		}

		// Replaces the stored reference instead of copying it; passing null makes print() and
		// validate() throw NullPointerException when they call elements() on it.
		myFindPiu = aFindPiu ;
	} // setFindPiu

	/*************************************************************************************************************
	 *  Set the ReliableProgramSelect Collection object;
	 *  Vector containing ReliableProgramSelect Objects.
	 *
	 */

	public void setReliableProgramSelect( Vector aReliableProgramSelect )
	{
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "setReliableProgramSelect(Vector aReliableProgramSelect)",
					"aReliableProgramSelect: " + aReliableProgramSelect );
		}

		// Same as setFindPiu: the Vector is stored as given, and null breaks print() and
		// validate().
		myReliableProgramSelect = aReliableProgramSelect ;
	} // setReliableProgramSelect

	/*************************************************************************************************************
	 *  Set the SoftSequence object;
	 *  SoftSequence object.
	 *
	 */

	public void setSoftSequence( SoftSequence aSoftSequence )
	{
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "setSoftSequence(SoftSequence aSoftSequence)",
					"aSoftSequence: " + aSoftSequence );
		}

		// Null is accepted and means no SoftSequence; it also lets createSoftSequence() accept a
		// new one again.
		mySoftSequence = aSoftSequence ;
	} // setSoftSequence

	/*************************************************************************************************************
	 *  Set the softStartupDelay attribute.
	 *
	 *  In the xml document the data type for the attribute is int, 
	 *  here the value is given as an Integer; null clears it.
	 *
	 */

	public void setSoftStartupDelay( Integer aSoftStartupDelay )

	{
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "setSoftStartupDelay(Integer aSoftStartupDelay)",
					"aSoftStartupDelay: " + aSoftStartupDelay );
		}

		// Stored as its decimal text, so Integer 15 becomes "15", and print() and validate()
		// handle it the same way as a parsed value.
		if (aSoftStartupDelay != null)
		{
			mySoftStartupDelay = aSoftStartupDelay.toString();
		}
		else
		{
			mySoftStartupDelay = null;
		}

	} // setSoftStartupDelay

	/*************************************************************************************************************
	 *  Set the attribute value for attribute unreliableProgramSelect.
	 *  
	 *  unreliableProgramSelect: yes/no.
	 *
	 */

	public void setUnreliableProgramSelect( String aUnreliableProgramSelect )
	{
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "setUnreliableProgramSelect(String aUnreliableProgramSelect)",
					"aUnreliableProgramSelect: " + aUnreliableProgramSelect );
		}

		myUnreliableProgramSelect = aUnreliableProgramSelect;
	} // setUnreliableProgramSelect

	/*************************************************************************************************************
	 *  Validate the SoftPiuUpgrade Element.
	 *
	 *  The softStartupDelay attribute.
	 *
	 *  The unreliableProgramSelect attribute - can have value yes/no.
	 *
	 *  The FindPiu elements.
	 *
	 *  The SoftSequence element.
	 *
	 *  The ReliableProgramSelect elements.
	 *
	 */

	public void validate( ) throws ValidateException
	{

		// Checks run in a fixed order: both attributes with the strict flag false, so an illegal
		// unreliableProgramSelect value goes to errorIllegalAttributeValue as non-strict; then how
		// many of each child there are; and only then each child's own validate(). A
		// ValidateException thrown at any step stops the remaining checks.
		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "validate( )");
		}

		//  Validate the attribute softStartupDelay
		SoftPiuUpgradeAttributeName.SoftStartupDelay
		.validate(mySoftStartupDelay, super.getLocatorData(), false);

		//  Validate the attribute unreliableProgramSelect
		SoftPiuUpgradeAttributeName.UnreliableProgramSelect
		.validate(
				myUnreliableProgramSelect, super.getLocatorData(), false);

		//  Validate the element FindPiu
		SoftPiuUpgradeSubElementName.FindPiu
		.validate(myFindPiu, super.getLocatorData());

		//  Validate the element SoftSequence.
		SoftPiuUpgradeSubElementName.SoftSequence
		.validate(mySoftSequence, super.getLocatorData());

		//  Validate the element ReliableProgramSelect
		SoftPiuUpgradeSubElementName.ReliableProgramSelect
		.validate(myReliableProgramSelect, super.getLocatorData());

		// Each FindPiu then checks its own content.
		Enumeration tmpFindPiu = myFindPiu.elements();
		while( tmpFindPiu.hasMoreElements() )
		{
			((FindPiu) tmpFindPiu.nextElement()).validate();
		}

		// A missing SoftSequence is skipped here; whether one is required is left to the count
		// check above.
		if ( mySoftSequence != null )
		{
			mySoftSequence.validate();
		}

		// Each ReliableProgramSelect is validated in stored order.
		Enumeration tmpReliableProgramSelect = myReliableProgramSelect.elements();
		while( tmpReliableProgramSelect.hasMoreElements() )
		{
			((ReliableProgramSelect) tmpReliableProgramSelect.nextElement())
			.validate();
		}

	} // validate

	/*************************************************************************************************************
	 * Create a FindPiu Document Object.
	 * 
	 * 
	 */

	private DocumentObjectInterface createFindPiu( String aDocumentObjectName,
			AttributeList anAttributeList, Locator aLocator )
	throws ParseException
	{

		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "createFindPiu(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
					"aDocumentObjectName: " + aDocumentObjectName
					+ "\n\tanAttributeList: " + anAttributeList
					+ "\n\taLocator: " + aLocator );
		}

		// Appends first and then reads back the last element, so the object returned is the
		// FindPiu just built.
		myFindPiu.addElement(new FindPiu(anAttributeList, aLocator));
		// The cast only narrows the type; the object returned is the one added above.
		return (FindPiu) myFindPiu.lastElement();
	}

	/*************************************************************************************************************
	 * Create a ReliableProgramSelect Document Object.
	 * 
	 * 
	 */

	private DocumentObjectInterface createReliableProgramSelect( String aDocumentObjectName,
			AttributeList anAttributeList, Locator aLocator ) throws ParseException
	{

		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "createReliableProgramSelect(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
					"aDocumentObjectName: " + aDocumentObjectName
					+ "\n\tanAttributeList: " + anAttributeList
					+ "\n\taLocator: " + aLocator );
		}

		// Each ReliableProgramSelect is appended, so repeated elements are all kept, in document
		// order.
		myReliableProgramSelect.addElement(
				new ReliableProgramSelect(anAttributeList, aLocator));
		return (ReliableProgramSelect) myReliableProgramSelect.lastElement();
	}

	/*************************************************************************************************************
	 * Create a SoftSequence Document Object.
	 * 
	 * 
	 */

	private DocumentObjectInterface createSoftSequence( String aDocumentObjectName,
			AttributeList anAttributeList, Locator aLocator )
	throws ParseException
	{

		if( Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "createSoftSequence(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
					"aDocumentObjectName: " + aDocumentObjectName
					+ "\n\tanAttributeList: " + anAttributeList
					+ "\n\taLocator: " + aLocator );
		}

		// Only the first SoftSequence is stored; it stays in place if a second one arrives.
		if( mySoftSequence == null)
		{
			mySoftSequence = new SoftSequence(anAttributeList, aLocator);

			return mySoftSequence;
		}
		else
		{
			// A second SoftSequence is reported through errorUnexpectedElement with
			// MoreElementsThanExpected and is not stored.
			return super.errorUnexpectedElement(UnexpectedElementReason.MoreElementsThanExpected, "createSoftSequence(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", StepSubElementName.SoftPiuUpgrade.getValue(), aDocumentObjectName, aLocator);
		}
	}

}// Class SoftPiuUpgrade
