/*
 * Holds the single name attribute parsed from an OldRep element of a repertoire replacement, as a
 * leaf node of the parsed document. Construction checks the attribute list against
 * OldRepAttributeName and copies the name. create rejects every child element, print writes the
 * node in attribute form, and validate checks the stored name. setName changes the value without
 * checking, so validate must run again after an edit for the rule to apply.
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

public class OldRep extends ParsedData implements
        DocumentObjectInterface {
    /**
     * Null when the name attribute was absent or was set to null, and validate then reports it as
     * missing.
     */
    private String myName = null;

    /**
     * Constructor for attribute parsing
     * 
     * @param anAttributeList
     *            attributes
     * @param aLocator
     *            current document location
     * @throws UnexpectedAttributeException
     */
    public OldRep( AttributeList anAttributeList, Locator aLocator )
            throws UnexpectedAttributeException {
        super( aLocator );
        // The debug string is only built when Trace.valid allows level 20 for this class.
        if ( Trace.valid( this.getClass( ), 20 ) == true ) {
            Trace.debug( this.getClass( ), 20,
                    "OldRep(AttributeList anAttributeList, Locator aLocator)",
                    "anAttributeList: " + anAttributeList + "\n\taLocator: "
                            + aLocator );
        }
        String[] unexpectedAttribute = OldRepAttributeName
                .verifyNames( anAttributeList );
        // Unexpected names, or a null result from verifyNames, go to handleUnexpectedAttribute
        // before the name is read.
        if ( unexpectedAttribute == null || unexpectedAttribute.length > 0 ) {
            super
                    .handleUnexpectedAttribute(
                            "OldRep(AttributeList anAttributeList, Locator aLocator)",
                            RepertoireReplacementSubElementName.OldRep
                                    .getValue( ), unexpectedAttribute, aLocator );
        }

        // Only the name attribute is read. Its value stays null when absent and is not checked
        // until validate runs.
        myName = anAttributeList.getValue( OldRepAttributeName.Name.getValue( ) );
    }

    public DocumentObjectInterface create( String aDocumentObjectName,
            AttributeList anAttributeList, Locator aLocator )
            throws ParseException {
        if ( Trace.valid( this.getClass( ), 20 ) ) {
            Trace
                    .debug(
                            this.getClass( ),
                            20,
                            "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                            "aDocumentObjectName: " + aDocumentObjectName
                                    + "\n\tanAttributeList: " + anAttributeList
                                    + "\n\taLocator: " + aLocator );
        }
        // Every child element name is refused through handleUnexpectedElement, and its result is
        // returned as the created object.
        return super
                .handleUnexpectedElement(
                        "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                        RepertoireReplacementSubElementName.OldRep.getValue( ),
                        aDocumentObjectName, aLocator );
    }

    public void print( PrintStream aPrintStream, String anIndentation ) {
        if ( Trace.valid( this.getClass( ), 20 ) ) {
            Trace
                    .debug(
                            this.getClass( ),
                            20,
                            "print(PrintStream aPrintStream, String anIndentation)",
                            "aPrintStream: " + aPrintStream
                                    + "\n\tanIndentation: " + anIndentation );
        }
        // For indentation of two spaces and name abc, this prints the indentation plus '<' and the
        // element name, then the indentation plus two more spaces and name = "abc", then the
        // indentation plus '/>'. A null name prints no attribute line.
        aPrintStream
                .println( anIndentation
                        + "<"
                        + RepertoireReplacementSubElementName.OldRep.getValue( ) );
        if ( myName != null ) {
            aPrintStream.println( anIndentation
                    + "  "
                    + OldRepAttributeName.Name.getValue( )
                    + " = \""
                    + myName
                    + "\"" );
        }

        aPrintStream.println( anIndentation + "/>" );
    }

    public void validate( ) throws ValidateException {
        if ( Trace.valid( this.getClass( ), 20 ) ) {
            Trace
                    .debug( this.getClass( ), 20,
                            "validate( )" );
        }
        // Only presence is checked. OldRepAttributeName.validate applies no value rule to a
        // non-null name, so any non-null string passes.
        OldRepAttributeName.Name.validate( myName, super.getLocatorData( ) );
    }

    /**
     * @return Returns the name.
     */
    public String getName( ) {
        if ( Trace.valid( this.getClass( ), 20 ) ) {
            Trace.debug( this.getClass( ), 20,
                    "getName( )" );
        }
        return myName;
    }

    /**
     * @param aName
     *            The name to set.
     */
    public void setName( String aName ) {
        if ( Trace.valid( this.getClass( ), 20 ) ) {
            Trace.debug( this.getClass( ), 20,
                    "setName(String aName)", "aName: " + aName );
        }
        // Stores the value without checking, so only a later validate call applies the presence
        // rule.
        myName = aName;
    }
}
