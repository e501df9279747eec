/*
 * Represents the UP_Properties element, a leaf that holds only its type attribute. It is built
 * either in code from a type string or from a parsed start tag, where unknown attribute names are
 * reported and the type attribute is read. Any nested element is reported as unknown. validate
 * checks the stored type through UP_PropertiesAttributeName.type, and print writes the element as
 * indented text.
 */
package se.elnolia.cello.configurationversion.file.dependency.parser;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreXmlElement;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 *	Parser element class for the UP_Properties element.
 */
public class UP_Properties
        extends BackupRestoreXmlElement {
	/**
	 * Value of the type attribute; null when the parsed tag had no type attribute or null was
	 * passed to the constructor.
	 */
	private String myType = null;

	/**
	 * Builds the element in code; unlike the parsing constructor, it passes no Locator to the base
	 * class.
	 */
	public UP_Properties( String aType ) {
		if( Trace.valid( getClass( ), 20 ) )
			Trace.debug( getClass( ),
			             20,
			             "Properties(String aType)",
			             "aType: " + aType );
		myType = aType;
	}

	public UP_Properties( AttributeList anAttributeList,
	        Locator aLocator ) throws UnknownXML_AttributeException {
		super( aLocator );
		if( Trace.valid( getClass( ), 20 ) )
			Trace.debug( getClass( ),
			             20,
			             "UP_Properties(AttributeList anAttributeList, Locator aLocator)",
			             "anAttributeList: " +
		                 anAttributeList +
		                 "\n\t" +
		                 "aLocator: " +
		                 SuLib.toString( aLocator ) );
		// Unknown attribute names are reported before type is read; a null or non-empty result
		// from verifyNames triggers the report.
		String attributeNames[] = UP_PropertiesAttributeName.verifyNames( anAttributeList );
		if( (attributeNames == null) || (attributeNames.length > 0) )
			reportUnknownAttribute( getClass( ),
			                        "ProductData(AttributeList anAttributeList, Locator aLocator)",
			                        BackupRestoreDataHandler.instance( ).getCurrentFileName( ),
			                        ExecutingUP_SubElementName.UP_Properties.getValue( ),
			                        attributeNames,
			                        aLocator );
		// SAX AttributeList.getValue returns null for an absent attribute, so myType may be null
		// here; whether that is acceptable is left to validate.
		myType = anAttributeList.getValue( UP_PropertiesAttributeName.type.getValue( ) );
		if( Trace.valid( getClass( ), 22 ) )
			Trace.debug( getClass( ),
			             22,
			             "ProductData(AttributeList anAttributeList, Locator aLocator)",
			             "myType: " +
		                 myType );
	}

	/**
	 * UP_Properties allows no nested elements, so every child name goes to the unknown-element
	 * report.
	 */
	public XML_ElementInterface createChild( String anElementName,
	        AttributeList anAttributeList,
	        Locator aLocator ) throws XML_Exception {
		if( Trace.valid( getClass( ), 20 ) )
			Trace.debug( getClass( ),
			             20,
			             "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
			             "anElementName: " +
		                 anElementName +
		                 "\n\t" +
		                 "anAttributeList: " +
		                 anAttributeList +
		                 "\n\t" +
		                 "aLocator: " +
		                 SuLib.toString( aLocator ) );
		return reportUnknownElement( getClass( ),
		                             "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
		                             BackupRestoreDataHandler.instance( ).getCurrentFileName( ),
		                             ExecutingUP_SubElementName.UP_Properties.getValue( ),
		                             anElementName,
		                             aLocator );
	}

	public String getType( ) {
		if( Trace.valid( getClass( ), 20 ) )
			Trace.debug( getClass( ),
			             20,
			             "getType( )" );
		return myType;
	}

	/**
	 * Prints the base-class output at the given indentation, then the opening tag. The type line
	 * and the closing "/>" follow only when myType is set. With an indentation of two spaces, the
	 * tag gets two spaces, the type line four and the closing "/>" two.
	 */
	public void print( PrintStream aPrintStream, String anIndentation ) {
		if( Trace.valid( getClass( ), 20 ) )
			Trace.debug( getClass( ),
			             20,
			             "print(PrintStream aPrintStream, String anIndentation)",
			             "aPrintStream: " +
		                 aPrintStream +
		                 "\n\t" +
		                 "anIndentation: " +
		                 anIndentation );
		super.print( aPrintStream, anIndentation );
		aPrintStream.println( anIndentation + "<" + ExecutingUP_SubElementName.UP_Properties.getValue( ) );
		if( myType != null ) {
			aPrintStream.println( "  " + anIndentation + UP_PropertiesAttributeName.type.getValue( ) + " = \"" + myType + "\"" );
			aPrintStream.println( anIndentation + "/>" );
		}
	}

	/**
	 * Checks myType through the type attribute descriptor, which runs the base attribute check and
	 * then the allowed-value check.
	 */
	public void validate( ) throws ValidateException {
		if( Trace.valid( getClass( ), 20 ) )
			Trace.debug( getClass( ),
			             20,
			             "validate( )" );
		UP_PropertiesAttributeName.type.validate( myType,
		        super.getLocator( ) );
	}
}
