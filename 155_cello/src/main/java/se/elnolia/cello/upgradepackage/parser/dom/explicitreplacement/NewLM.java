/*
 * Holds the productNumber and revision attributes of one NewLM element, taken from a SAX
 * AttributeList when the element is parsed. The constructor rejects unknown attribute names and
 * then copies both values. It does not check them, so a missing or badly sized value is only
 * reported when validate runs later through NewLM_AttributeName. create refuses every nested
 * element, print writes the element back out, and the setters replace values without any check.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class NewLM
	extends ParsedData
	implements DocumentObjectInterface
{
	/**
	 * Stays null when the attribute is absent from the element, and validate then reports it as
	 * missing.
	 */
	private String myProductNumber = null;

	private String myRevision = null;

	public
	NewLM( AttributeList anAttributeList,
		   Locator aLocator )
			throws UnexpectedAttributeException
	{
		super( aLocator );

		if ( Trace.valid( this.getClass( ), 20 ) )
		{
			Trace.debug( this.getClass( ), 
						 20, 
						 "NewLM(AttributeList anAttributeList, Locator aLocator)", 
						 ("anAttributeList: " + anAttributeList + 
						  "\n\taLocator: " + aLocator) );
		}

		// Gets the names that are neither productNumber nor revision. An empty array is the only
		// result that lets construction continue quietly.
		String [ ] unexpectedAttributes = 
			NewLM_AttributeName.verifyNames( anAttributeList );

		// A null result is treated the same as a non-empty one and handed to the
		// unexpected-attribute handler. If that handler returns, the values below are still read.
		if ( ( unexpectedAttributes == null ) || ( unexpectedAttributes.length > 0 ) )
		{
			super.handleUnexpectedAttribute( "NewLM(AttributeList anAttributeList, Locator aLocator)", 
											 LoadModuleReplacementSubElementName.NewLM.getValue( ), 
											 unexpectedAttributes, 
											 aLocator );
		}

		// AttributeList.getValue gives null for an absent attribute, so a missing productNumber is
		// not an error at this point.
		myProductNumber = anAttributeList.getValue( NewLM_AttributeName.ProductNumber.getValue( ) );

		myRevision = anAttributeList.getValue( NewLM_AttributeName.Revision.getValue( ) );
	}

	/**
	 * NewLM takes no child elements, so any nested element name goes to handleUnexpectedElement,
	 * and its result is returned.
	 */
	public DocumentObjectInterface create( String aDocumentObjectName, 
										   AttributeList anAttributeList, 
										   Locator aLocator )
												throws ParseException
	{
		if ( Trace.valid( this.getClass( ), 20 ) )
		{
			Trace.debug( this.getClass( ), 
						 20, 
						 "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", 
						 ("aDocumentObjectName: " + aDocumentObjectName + 
						  "\n\tanAttributeList: " + anAttributeList + 
						  "\n\taLocator: " + aLocator) );
		}

		return super.handleUnexpectedElement
		( "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", 
		  LoadModuleReplacementSubElementName.NewLM.getValue( ), 
		  aDocumentObjectName, 
		  aLocator );
	}


	/**
	 * Prints an opening line, then one indented name = "value" line per non-null attribute, then a
	 * closing line. For example, with indentation "  " and productNumber ABC but no revision, it
	 * prints three lines: "  <NewLM", then "    productNumber = "ABC"", then "  />".
	 */
	public void print( PrintStream aPrintStream, 
					   String anIndentation )
	{
		if ( Trace.valid( this.getClass( ), 20 ) )
		{
			Trace.debug( this.getClass( ), 
						 20, 
						 "print(PrintStream aPrintStream, String anIndentation)", 
						 ("aPrintStream: " + aPrintStream + 
						  "\n\tanIndentation: " + anIndentation) );
		}

		aPrintStream.println( anIndentation + "<" + 
							  LoadModuleReplacementSubElementName.NewLM.getValue( ) );

		if ( myProductNumber != null )
		{
			aPrintStream.println( anIndentation + "  " + 
								  NewLM_AttributeName.ProductNumber.getValue( ) + " = \"" + 
								  myProductNumber + "\"" );
		}

		if ( myRevision != null )
		{
			aPrintStream.println( anIndentation + "  " + 
								  NewLM_AttributeName.Revision.getValue( ) + " = \"" + 
								  myRevision + "\"" );
		}

		aPrintStream.println( anIndentation + "/>" );
	}

	/**
	 * Checks productNumber first and then revision, both against the locator data kept by
	 * ParsedData. If the first check throws, the second never runs.
	 */
	public void validate( )
			throws ValidateException
	{
		if ( Trace.valid( this.getClass( ), 20 ) )
		{
			Trace.debug( this.getClass( ), 
						 20, 
						 "validate( )" );
		}

		NewLM_AttributeName.ProductNumber.
			validate( myProductNumber, 
					  super.getLocatorData( ) );

		NewLM_AttributeName.Revision.
			validate( myRevision, 
					  super.getLocatorData( ) );
	}

	public String getProductNumber( )
	{
		if ( Trace.valid( this.getClass( ), 20 ) )
		{
			Trace.debug( this.getClass( ), 
						 20, 
						 "getProductNumber( )" );
		}

		return myProductNumber;
	}

	public String getRevision( )
	{
		if ( Trace.valid( this.getClass( ), 20 ) )
		{
			Trace.debug( this.getClass( ), 
						 20, 
						 "getRevision( )" );
		}

		return myRevision;
	}

	/**
	 * Stores the value unchecked, so run validate afterwards to apply the mandatory and length
	 * rules.
	 */
	public void setProductNumber( String aProductNumber )
	{
		if ( Trace.valid( this.getClass( ), 20 ) )
		{
			Trace.debug( this.getClass( ), 
						 20, 
						 "setProductNumber(String aProductNumber)", 
						 "aProductNumber: " + aProductNumber );
		}

		myProductNumber = aProductNumber;
	}

	public void setRevision( String aRevision )
	{
		if ( Trace.valid( this.getClass( ), 20 ) )
		{
			Trace.debug( this.getClass( ), 
						 20, 
						 "setRevision(String aRevision)", 
						 "aRevision: " + aRevision );
		}

		myRevision = aRevision;
	}

}
