/*
 * Holds the two path attributes of the InstallUp element of an upgrade package. The values come
 * either straight from the first constructor or from a SAX AttributeList during parsing. When
 * parsing, attribute names are first checked against InstallUpAttributeName and the values are
 * then stored unchecked. The element refuses any child element. validate() hands each stored value
 * to its InstallUpAttributeName constant, and print() writes them back one attribute per line;
 * setters bypass all checks, so validate() has to run again after them.
 */
package se.elnolia.cello.upgradepackage.parser.dom.installup;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParseException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectInterface;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * InstallUp handling InstallUp element
 *
 *
 */
public class InstallUp extends ParsedData implements DocumentObjectInterface {
	/**
	 * Value of srcRootPath; null when the attribute was absent, which validate() then reports
	 * because both attributes are declared mandatory.
	 */
	private String mySrcRootPath = null;
	private String mySrcDefaultLmPath = null;
	
	/**
	 * constructor
	 * 
	 */
	public InstallUp( String aSrcRootPath, String aSrcDefaultLmPath) {
		// The debug text is only built when Trace.valid allows level 20, so the string
		// concatenation is skipped when tracing is off.
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "InstallUp(String aSrcRootPath, String aSrcDefaultLmPath)", "aSrcRootPath: "+aSrcRootPath+"\n\taSrcDefaultLmPath: "+aSrcDefaultLmPath );
		}
		
		// Values are stored as given here; they are checked only when validate() runs.
		mySrcRootPath = aSrcRootPath;
		mySrcDefaultLmPath = aSrcDefaultLmPath;	
	}

	
	/**
	 * constructor
	 * 
	 * @param anAttributeList attributes
	 * @param aLocator location
	 */
	public InstallUp( AttributeList anAttributeList, Locator aLocator ) 
		throws UnexpectedAttributeException {
		// The locator is passed up first so that error handling and validate() can report where
		// the element appeared, through getLocatorData().
		super( aLocator );
		
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "InstallUp(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: "+anAttributeList+"\n\taLocator: "+aLocator );
		}
		
		// verifyNames returns the names that are neither srcRootPath nor srcDefaultLmPath; an
		// empty array means every name is known, and a null result is treated the same as a
		// non-empty one.
		String [] anUnexpectedName = InstallUpAttributeName.verifyNames( anAttributeList );
		if ( anUnexpectedName == null || anUnexpectedName.length > 0 ) {
			super.handleUnexpectedAttribute( "InstallUp(AttributeList anAttributeList, Locator aLocator)", MainElementName.InstallUp.getValue(), anUnexpectedName, aLocator );
		}
		
		// getValue gives null for an absent attribute, so a missing path stays null here until
		// validate() reports it.
		mySrcRootPath = anAttributeList.getValue( InstallUpAttributeName.SrcRootPath.getValue() );
		mySrcDefaultLmPath = anAttributeList.getValue( InstallUpAttributeName.SrcDefaultLmPath.getValue() );
	}
	
	
	public DocumentObjectInterface create( String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator ) throws ParseException {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: "+aDocumentObjectName+"\n\tanAttributeList: "+anAttributeList+"\n\taLocator: "+aLocator );
		}
		
		// InstallUp takes no child elements, so every child name, whatever it is, goes to
		// handleUnexpectedElement with this element's name for the message.
		return handleUnexpectedElement( "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", MainElementName.InstallUp.getValue(), aDocumentObjectName, aLocator );
	}
	
	
	public void print( PrintStream aPrintStream, String anIndentation ) {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: "+aPrintStream+"\n\tanIndentation: "+anIndentation );
		}
		
		// Example: with indentation "  " and only srcRootPath "up/" set, the output is the opening
		// name line, one line of the indentation plus two spaces with srcRootPath = "up/", then "
		// />"; a null attribute prints no line.
		aPrintStream.println( anIndentation+"<"+MainElementName.InstallUp.getValue() );
		if ( mySrcRootPath != null ) {
			aPrintStream.println( anIndentation+"  "+InstallUpAttributeName.SrcRootPath.getValue()+" = \""+mySrcRootPath+"\"" );
		}
		if ( mySrcDefaultLmPath != null ) {
			aPrintStream.println( anIndentation+"  "+InstallUpAttributeName.SrcDefaultLmPath.getValue()+" = \""+mySrcDefaultLmPath+"\"" );
		}
		
		aPrintStream.println( anIndentation+"/>" );
		
	}
	
	
	public void validate() throws ValidateException {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "validate( )" );
		}
		// srcRootPath is checked before srcDefaultLmPath. Each must be present, end with "/" and
		// contain no backslash or space, so "up/lm/" passes while "up/lm" and "up lm/" are
		// reported.
		InstallUpAttributeName.SrcRootPath.validate( mySrcRootPath , super.getLocatorData() );
		InstallUpAttributeName.SrcDefaultLmPath.validate( mySrcDefaultLmPath , super.getLocatorData() );
		
	}
	
	
	public String getSrcRootPath() {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "getSrcRootPath( )" );
		}
		return mySrcRootPath;
	}
	

	public String getSrcDefaultLmPath() {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "getSrcDefaultLmPath( )" );
		}
		return mySrcDefaultLmPath;
	}
	
	/**
	 * No check here: a value like "up" without a trailing slash is only reported by the next
	 * validate().
	 */
	public void setSrcRootPath( String aSrcRootPath ) {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "setSrcRootPath(String aSrcRootPath)", "aSrcRootPath: "+aSrcRootPath );
		}
		mySrcRootPath = aSrcRootPath;
	}
	

	public void setSrcDefaultLmPath( String aSrcDefaultLmPath ) {
		if ( Trace.valid( getClass(), 20 )) {
			Trace.debug( getClass(), 20, "setSrcDefaultLmPath(String aSrcDefaultLmPath)", "aSrcDefaultLmPath: "+aSrcDefaultLmPath );
		}
		mySrcDefaultLmPath = aSrcDefaultLmPath;
	}
	
	
}
