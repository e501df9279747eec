/*
 * Holds one Mopplet element of a Load Module, which carries a single name attribute and no child
 * elements. The constructor checks the attribute names against MoppletAttributeName and stores the
 * name. create reports any nested element as unexpected, and print writes the element back in an
 * XML-like form. validate hands the stored name to the Name attribute rule, using the locator
 * saved by ParsedData. setName can replace the name before validation.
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
 * LoadModule ( LM ) MoppletSubElement(s).
 */
public class Mopplet extends ParsedData implements DocumentObjectInterface {
    
    // Values from XML file
    private String myName;
    
    public Mopplet( AttributeList anAttributeList, Locator aLocator )
                                                                     throws UnexpectedAttributeException {
        super( aLocator );
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "Mopplet(AttributeList anAttributeList, Locator aLocator)", "anAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );
        }
        // A null result is handled like a list of unexpected names, so both cases go to the
        // inherited handler; the name is still read afterwards if that handler returns.
        String[] unexpectedAttributes =
                MoppletAttributeName.verifyNames( anAttributeList );
        if ( unexpectedAttributes == null || unexpectedAttributes.length > 0 ) {
            super.handleUnexpectedAttribute( "Mopplet(AttributeList anAttributeList, Locator aLocator)",
                    LoadModuleSubElementName.Mopplet.getValue(), unexpectedAttributes, aLocator );
        }
        // SAX AttributeList.getValue returns null when the attribute is absent, leaving myName
        // null until validate reports it as missing.
        myName = anAttributeList.getValue( MoppletAttributeName.Name.getValue() );
    }
    
    public DocumentObjectInterface create( String aDocumentObjectName,
                                           AttributeList anAttributeList, Locator aLocator )
                                                                                            throws ParseException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)", "aDocumentObjectName: " + aDocumentObjectName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + aLocator );
        }
        // Mopplet has no sub elements
        return super.handleUnexpectedElement( "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                LoadModuleSubElementName.Mopplet.getValue(), aDocumentObjectName, aLocator );
    }
    
    /**
     * Output opens with "<" and the element name, adds the name attribute two spaces further in
     * only when it is set, and closes with "/>". With an indentation of two spaces and the name
     * m1, the middle line is four spaces followed by name = "m1".
     */
    public void print( PrintStream aPrintStream, String anIndentation ) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "print(PrintStream aPrintStream, String anIndentation)", "aPrintStream: " + aPrintStream + "\n\tanIndentation: " + anIndentation );
        }
        aPrintStream.println( anIndentation + "<" + LoadModuleSubElementName.Mopplet.getValue() );
        if ( myName != null ) {
            aPrintStream.println( "  " + anIndentation + MoppletAttributeName.Name.getValue() +
                    " = \"" + myName + "\"" );
        }
        aPrintStream.println( anIndentation + "/>" );
    }
    
    public String getName() {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "getName( )" );
        }
        return myName;
    }
    
    /**
     * A null name set here is reported by validate; any other string, including an empty one,
     * passes it.
     */
    public void setName( String aName ) {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "setName(String aName)", "aName: " + aName );
        }
        myName = aName;
    }    
    
    public void validate() throws ValidateException {
        if ( Trace.valid( getClass(), 20 ) ) {
            Trace.debug( getClass(), 20, "validate( )" );
        }
        MoppletAttributeName.Name.validate( myName, super.getLocatorData() );
    }
}
