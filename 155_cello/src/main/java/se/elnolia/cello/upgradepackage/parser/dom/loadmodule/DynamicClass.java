/*
 * Holds the name attribute of a class element within a load module, built only from SAX attributes
 * during parsing. The constructor checks names against DynamicClassAttributeName and then stores
 * the name unchecked. The element accepts no child elements. validate() only checks that the name
 * is present, so any non-null value, even an empty string, passes. print() renders the element as
 * one self-closing tag.
 */
package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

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
 * DynamicClass handling class element 
 * 
 */
public class DynamicClass extends ParsedData implements DocumentObjectInterface {
	/**
	 * Class name from the name attribute; null when absent, which validate() reports because the
	 * attribute is mandatory.
	 */
	private String myName = null;
	
	/**
	 * Constructor
	 */
	public DynamicClass( AttributeList anAttributeList, Locator aLocator ) throws UnexpectedAttributeException {
		// The locator is kept by ParsedData so that validate() can report the element's position
		// through getLocatorData().
		super( aLocator );
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "DynamicClass(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: "+anAttributeList+"\n\taLocator: "+aLocator );
		}
		
		// name is the only allowed attribute; any other name, or a null result, is passed to
		// handleUnexpectedAttribute.
		String [] anUnexpectedName = DynamicClassAttributeName.verifyNames( anAttributeList );
		if ( anUnexpectedName == null || anUnexpectedName.length > 0 ) {
			super.handleUnexpectedAttribute( "InstallLM(AttributeList anAttributeList, Locator aLocator)", LoadModuleSubElementName.DynamicClass.getValue(), anUnexpectedName, aLocator );
		}
		
		myName = anAttributeList.getValue( DynamicClassAttributeName.Name.getValue() );
	}
	
	public DocumentObjectInterface create( String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator ) throws ParseException {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: "+aDocumentObjectName+"\n\tanAttributeList: "+anAttributeList+"\n\taLocator: "+aLocator );
		}
		// Nested elements are not allowed, so every child name is routed to
		// handleUnexpectedElement.
		return handleUnexpectedElement( "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", LoadModuleSubElementName.DynamicClass.getValue(), aDocumentObjectName, aLocator );
	}
	
	public String getName() {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "getName()" );
		}
		return myName;
	}

	public void print( PrintStream aPrintStream, String anIndentation ) {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: "+aPrintStream+"\n\tanIndentation: "+anIndentation );
		}
		
		aPrintStream.println( anIndentation+"<"+LoadModuleSubElementName.DynamicClass.getValue() );
		if ( myName != null ) {
			// A null name prints no attribute line, leaving only the opening element name and
			// "/>".
			aPrintStream.println( "  "+anIndentation+DynamicClassAttributeName.Name.getValue()+" = \""+myName+"\"" );
		}
		// no sub-elements 
		
		aPrintStream.println( anIndentation+"/>" );
	}

	public void setName( String aName ) {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "setName(String aName)", "aName: "+aName );
		}
		// Not checked here; validate() must run again to catch a null set this way.
		myName = aName;
	}

	public void validate() throws ValidateException {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "validate( )" );
		}
		// Only presence is checked for the name, with no format or length rule.
		DynamicClassAttributeName.Name.validate( myName , super.getLocatorData() );
		
	}
	
}
