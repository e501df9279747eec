package se.elnolia.cello.upgradepackage.parser.dom.repertoire;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.OptimizeInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * The element Repertoire as defined in the UP DTD.
 *
 */
public class Repertoire extends ParsedData implements DocumentObjectInterface, OptimizeInterface
{

    private String myName = null;				// The value of the Repertoire element's attribute name.
    private String myInformation = null;		// The value of the Repertoire element's attribute information.
    private Vector myPiuTypeLoadLists = null;	// A list of the Repertoire element's subelement PiuTypeLoadList.

    /**
     * Construct an instance of an element - corresponds to a Repertoire element found in the
     * UP DTD.
     */
	public Repertoire(AttributeList anAttributeList, Locator aLocator) throws UnexpectedAttributeException
	{
		super(aLocator);
		
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "Repertoire(AttributeList anAttributeList, Locator aLocator)",	// method signature
											"anAttributeList: " + anAttributeList 												// method parameters and values
											+ "\n\taLocator: " + aLocator
							);																									 
		}
		// Filled by createPiuTypeLoadList as sub elements are parsed.
		myPiuTypeLoadLists = new Vector(1);
				
		String[] lUnexpectedAttr = RepertoireAttributeName.verifyNames( anAttributeList );
		// Both a null result and a non-empty one are treated as unexpected attributes.
		if( (lUnexpectedAttr == null) || (lUnexpectedAttr.length > 0) )
		{
			super.handleUnexpectedAttribute( "Repertoire(AttributeList anAttributeList, Locator aLocator)", 
								MainElementName.Repertoire.getValue(),
								lUnexpectedAttr, 
								aLocator);
		}
		
		// SAX AttributeList returns null for an attribute that is absent; validate reports that
		// for the mandatory name.
		myName = anAttributeList.getValue(RepertoireAttributeName.Name.getValue());
		myInformation = anAttributeList.getValue(RepertoireAttributeName.Information.getValue());
	}

	/** 
	 * Makes an instance of the element of interest created from this element.
	 * 
	 */
	public DocumentObjectInterface create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator) throws ParseException
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",	// method signature
											"aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator															// method parameters and values
							);																									 
		}
		
		// PiuTypeLoadList is the only sub element accepted; anything else goes to
		// handleUnexpectedElement.
		if( aDocumentObjectName.equals(RepertoireSubElementName.PiuTypeLoadList.getValue()) )
		{
			return createPiuTypeLoadList( anAttributeList, aLocator);
		}
		else
		{
			return super.handleUnexpectedElement( "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", 
								MainElementName.Repertoire.getValue(),
								aDocumentObjectName, 
								aLocator);
		}
	}

	public void optimize()
	{
		Enumeration elements = null;
		// Delegates to each child in insertion order; the Repertoire itself has nothing to
		// optimize.
		elements = myPiuTypeLoadLists.elements();
		while( elements.hasMoreElements() )
		{
			((PiuTypeLoadList)elements.nextElement()).optimize();
		}
	}
	
	/** 
	 * Print this instance of element in a textual/humanable format.
	 * 
	 * @param aPrintStream Print stream to use when printing the element.
	 * @param anIndentation Indentation to use when printing the tree structure.
	 */
	public void print(PrintStream aPrintStream, String anIndentation)
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", 	// method signature
												"aPrintStream: " + aPrintStream											// method parameters and values
												+ "\n\tanIndentation: " + anIndentation
											);
		}
		
		// Attribute lines appear only for non-null values, and children are indented two further
		// spaces.
		aPrintStream.println( anIndentation 
							+ "<" + MainElementName.Repertoire.getValue());
		if( myName != null )
		{
			aPrintStream.println( anIndentation 
								+ "  "
								+ RepertoireAttributeName.Name.getValue() + " = \"" + myName + "\"");
		}
		if( myInformation != null )
		{
			aPrintStream.println( anIndentation 
								+ "  "
								+ RepertoireAttributeName.Information.getValue() + " = \"" + myInformation + "\"");
		}	
		aPrintStream.println( anIndentation 
							+ "  "
							+ ">");

		Enumeration elements = myPiuTypeLoadLists.elements();
		while( elements.hasMoreElements() )
		{
			((PiuTypeLoadList)elements.nextElement()).print(aPrintStream, anIndentation+"  ");
		}
		aPrintStream.println( anIndentation 
							+ "</" + MainElementName.Repertoire.getValue()
							+ ">");
	}

	/** 
	 * Validate this element.
	 */
	public void validate() throws ValidateException
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "validate( )");				
		}
		
		//
		// Attributes name and information of the Repertoire element
		//
		RepertoireAttributeName.Name.validate( myName, super.getLocatorData() );
		// Information carries no value checks beyond the mandatory rule.
		RepertoireAttributeName.Information.validate( myInformation, super.getLocatorData() );
		
		//
		// Subelement PiuTypeLoadList
		//
		RepertoireSubElementName.PiuTypeLoadList.validate( myPiuTypeLoadLists, super.getLocatorData() );
		// The collection-level check on the sub element list runs before the children are
		// validated, and the custom RepertoireValidator runs last.
		Enumeration elements = myPiuTypeLoadLists.elements();
		while( elements.hasMoreElements() )
		{
			((PiuTypeLoadList)elements.nextElement()).validate();
		}
		
		/* Also run the custom (UP) validation of the Repertoire element */
		RepertoireValidator.validate( this, super.getLocatorData() );
	}
	
	
	
	public String getName()
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "getName( )");				
		}
		
		return myName;
	}
	
	public String getInformation()
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "getInformation( )");				
		}
		
		return myInformation;
	}
	
	public Vector getPiuTypeLoadLists()
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "getPiuTypeLoadLists( )");				
		}
		
		// Returns the field itself, not a copy, so changes by the caller affect this element.
		return myPiuTypeLoadLists;
	}
	
	public void setName( String aName )
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "setName(String aName)",	// method signature
											"aName: " + aName														// method parameters and values
							);																									 
		}
		
		myName = aName;
	}
	
	public void setInformation( String anInformation )
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "setInformation(String anInformation)",	// method signature
											"anInformation: " + anInformation 													// method parameters and values
							);																									 
		}
		
		myInformation = anInformation;
	}
	
	public void setPiuTypeLoadLists( Vector aPiuTypeLoadLists )
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "setPiuTypeLoadLists(Vector aPiuTypeLoadLists)",	// method signature
											"aPiuTypeLoadLists: " + aPiuTypeLoadLists 								// method parameters and values
							);																									 
		}
		
		// Replaces the list wholesale. A null here makes optimize, print and validate throw
		// NullPointerException.
		myPiuTypeLoadLists = aPiuTypeLoadLists;
	}

	/** 
	 * Creates the element of interest subordinated to this element.
	 * 
	 * @param anAttributeList 
	 * @param aLocator Is used to mark the location in the XML file where the element was created.
	 */
	private PiuTypeLoadList createPiuTypeLoadList(AttributeList anAttributeList, Locator aLocator) throws ParseException
	{
		if( Trace.valid( this.getClass(), 20 ) )
		{
			Trace.debug( this.getClass(), 20, "createPiuTypeLoadList(AttributeList anAttributeList, Locator aLocator)",		// method signature
											"anAttributeList: " + anAttributeList + "\n" 										// method parameters and values
									+ "\taLocator: " + aLocator
							);																								 
		}
		
	    // Returns the child just appended, so the parser can pass it its own sub elements.
	    myPiuTypeLoadLists.addElement(new PiuTypeLoadList(anAttributeList, aLocator));
		return (PiuTypeLoadList)myPiuTypeLoadLists.lastElement();	
	}	
}
