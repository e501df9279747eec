/*
 * Holds the productNumber and revision attributes of a NewPiuType element inside a PiuType
 * replacement, read from a SAX AttributeList. Parsing rejects unknown attribute names but leaves
 * the values unchecked. validate, through NewPiuTypeAttributeName, later enforces presence and
 * length, so it must run after construction and after any setter call. create refuses all nested
 * elements, and print writes the attributes back out.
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

public class NewPiuType
	extends ParsedData
	implements DocumentObjectInterface
{
	/**
	 * Null until the constructor reads the attribute, and still null if the attribute was not
	 * given.
	 */
	private String myProductNumber = null;

	private String myRevision = null;

	public
	NewPiuType( AttributeList anAttributeList,
		   Locator aLocator )
			throws UnexpectedAttributeException
	{
		super( aLocator );

		if ( Trace.valid( this.getClass( ), 20 ) )
		{
			Trace.debug( this.getClass( ), 
						 20, 
						 "NewPiuType(AttributeList anAttributeList, Locator aLocator)", 
						 ("anAttributeList: " + anAttributeList + 
						  "\n\taLocator: " + aLocator) );
		}

		// Collects the attribute names outside productNumber and revision, and an empty array
		// means none.
		String [ ] unexpectedAttributes = 
			NewPiuTypeAttributeName.verifyNames( anAttributeList );

		// Both a null array and a non-empty one go to the handler. Only an empty array skips it.
		if ( ( unexpectedAttributes == null ) || ( unexpectedAttributes.length > 0 ) )
		{
			super.handleUnexpectedAttribute( "NewPiuType(AttributeList anAttributeList, Locator aLocator)", 
											 PiuTypeReplacementSubElementName.NewPiuType.getValue( ), 
											 unexpectedAttributes, 
											 aLocator );
		}

		// An absent attribute yields null here without an error, and validate is what reports it.
		myProductNumber = anAttributeList.getValue( NewPiuTypeAttributeName.ProductNumber.getValue( ) );

		myRevision = anAttributeList.getValue( NewPiuTypeAttributeName.Revision.getValue( ) );
	}

	/**
	 * NewPiuType is a leaf element, so every nested element name is passed to
	 * handleUnexpectedElement and its result is returned.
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
		  PiuTypeReplacementSubElementName.NewPiuType.getValue( ), 
		  aDocumentObjectName, 
		  aLocator );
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
	 * Prints the element name after "<", then each non-null attribute as an indented name =
	 * "value" line, then "/>". For example, with no indentation and only revision set to B, it
	 * prints "<NewPiuType", then "  revision = "B"", then "/>".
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
							  PiuTypeReplacementSubElementName.NewPiuType.getValue( ) );

		if ( myProductNumber != null )
		{
			aPrintStream.println( anIndentation + "  " + 
								  NewPiuTypeAttributeName.ProductNumber.getValue( ) + " = \"" + 
								  myProductNumber + "\"" );
		}

		if ( myRevision != null )
		{
			aPrintStream.println( anIndentation + "  " + 
								  NewPiuTypeAttributeName.Revision.getValue( ) + " = \"" + 
								  myRevision + "\"" );
		}

		aPrintStream.println( anIndentation + "/>" );
	}

	/**
	 * Replaces the value with no check, so a later validate call is needed to catch a null or
	 * badly sized value.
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

	/**
	 * Validates productNumber before revision against the stored locator data. An exception from
	 * the first stops the second from running.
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

		NewPiuTypeAttributeName.ProductNumber.
			validate( myProductNumber, 
					  super.getLocatorData( ) );

		NewPiuTypeAttributeName.Revision.
			validate( myRevision, 
					  super.getLocatorData( ) );
	}
}
