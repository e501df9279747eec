/*
 * Holds the identity attribute of a DistributedFunctionality element inside load module data,
 * built either directly from a string or from SAX attributes during parsing. The attribute
 * constructor checks names against DistributedFunctionalityAttributeName and stores the identity
 * unchecked. validate() later applies the presence, type, length and separator rules through that
 * class. The element accepts no child elements, and print() renders it as a single self-closing
 * tag.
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
 * DistributedFunctionality
 * 
 */
public class DistributedFunctionality extends ParsedData implements DocumentObjectInterface {
	/**
	 * Identity value; null when it is absent from the attributes or passed as null, which
	 * validate() then reports as missing.
	 */
	private String myIdentity = null;

	/**
	 * Constructor
	 */
	public DistributedFunctionality( String anIdentity ) {
		// The no-argument superclass constructor is used here because no parse position is given.
		super();
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "DistributedFunctionality(String anIdentity)", "anIdentity: "+anIdentity  );
		}
		
		myIdentity = anIdentity;
	}
	
	/**
	 * Constructor
	 */
	public DistributedFunctionality( AttributeList anAttributeList, Locator aLocator ) 
		throws UnexpectedAttributeException {
		super( aLocator );
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "DistributedFunctionality(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: "+anAttributeList+"\n\taLocator: "+aLocator );
		}
		
		// Any name other than identity, or a null result, sends the list to
		// handleUnexpectedAttribute; the constructor's throws clause allows this to end in
		// UnexpectedAttributeException.
		String [] anUnexpectedName = DistributedFunctionalityAttributeName.verifyNames( anAttributeList );
		if ( anUnexpectedName == null || anUnexpectedName.length > 0 ) {
			super.handleUnexpectedAttribute( "InstallLM(AttributeList anAttributeList, Locator aLocator)", MoDataLM_SubElementName.DistributedFunctionality.getValue(), anUnexpectedName, aLocator );
		}
		
		myIdentity = anAttributeList.getValue( DistributedFunctionalityAttributeName.Identity.getValue() );
	}
	
	public DocumentObjectInterface create( String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator ) throws ParseException {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: "+aDocumentObjectName+"\n\tanAttributeList: "+anAttributeList+"\n\taLocator: "+aLocator );
		}
		// No children are allowed, so any nested element name is routed to
		// handleUnexpectedElement.
		return handleUnexpectedElement( "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", MoDataLM_SubElementName.DistributedFunctionality.getValue(), aDocumentObjectName, aLocator );
	}
	
	public String getIdentity() {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "getIdentity ()" );
		}
		return myIdentity;
	}

	public Locator getLocator() {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "getLocator( )" );
		}
		// Exposes the parse position kept by ParsedData so callers can attach it to their own
		// messages.
		return super.getLocatorData();
	}
	
	public void print( PrintStream aPrintStream, String anIndentation ) {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: "+aPrintStream+"\n\tanIndentation: "+anIndentation );
		}
		
		aPrintStream.println( anIndentation+"<"+MoDataLM_SubElementName.DistributedFunctionality.getValue() );
		if ( myIdentity != null ) {
			// Here the two spaces come before the indentation. A null identity prints no attribute
			// line, leaving only the opening name and "/>".
			aPrintStream.println( "  "+anIndentation+DistributedFunctionalityAttributeName.Identity.getValue()+" = \""+myIdentity+"\"" );
		}
		// no sub-elements 
		
		aPrintStream.println( anIndentation+"/>" );
	}
	
	
	public void setIdentity( String anIdentity ) {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "setIdentity(String anIdentity)", "anIdentity: "+anIdentity );
		}
		// Set without checks; a value like "a,b" is only reported when validate() runs.
		myIdentity = anIdentity;
	}
	
	public void validate() throws ValidateException {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "validate( )" );
		}
		// All checks on the identity, including the null case, are delegated to the Identity
		// constant together with this element's locator.
		DistributedFunctionalityAttributeName.Identity.validate( myIdentity , super.getLocatorData() );
		
	}
}
