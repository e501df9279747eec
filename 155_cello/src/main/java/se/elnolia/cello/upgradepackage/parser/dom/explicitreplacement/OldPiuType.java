/*
 * Holds the product number and revision parsed from an OldPiuType element of a PIU type
 * replacement, as a leaf node of the parsed document. The constructor reports unlisted attributes
 * through handleUnexpectedAttribute, then copies both attribute values. create refuses every child
 * element, print writes the node back out in attribute form, and validate checks both stored
 * values through OldPiuTypeAttributeName. The setters change the fields without checking, so
 * validate is what applies the value rules after construction or edits.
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

public class OldPiuType extends ParsedData implements
        DocumentObjectInterface {
    /**
     * Stays null when the attribute is absent, and validate reports that as a missing mandatory
     * attribute.
     */
    private String myProductNumber = null;
    private String myRevision = null;

    public OldPiuType( AttributeList anAttributeList, Locator aLocator )
            throws UnexpectedAttributeException {
        super( aLocator );
        // The debug text is concatenated only when Trace.valid allows level 20 for this class;
        // every method here uses the same guard.
        if( Trace.valid( this.getClass( ), 20 ) == true ) {
            Trace.debug( this.getClass( ), 20,
                    "OldPiuType(AttributeList anAttributeList, Locator aLocator)",
                    "anAttributeList: " + anAttributeList + "\n\taLocator: "
                            + aLocator );
        }
        String[] unexpectedAttribute = OldPiuTypeAttributeName
                .verifyNames( anAttributeList );
        // A null result from verifyNames is handled the same way as a non-empty list of unexpected
        // names.
        if( unexpectedAttribute == null || unexpectedAttribute.length > 0 ) {
            super.handleUnexpectedAttribute(
                    "OldLM(AttributeList anAttributeList, Locator aLocator)",
                    PiuTypeReplacementSubElementName.OldPiuType.getValue( ),
                    unexpectedAttribute, aLocator );
        }

        // SAX AttributeList.getValue returns null for an absent attribute, so a missing attribute
        // is left for validate to report instead of failing here.
        myProductNumber = anAttributeList.getValue(
                OldPiuTypeAttributeName.ProductNumber.getValue( ) );
        myRevision = anAttributeList
                .getValue( OldPiuTypeAttributeName.Revision.getValue( ) );
    }

    @Override
    public DocumentObjectInterface create( String aDocumentObjectName,
            AttributeList anAttributeList, Locator aLocator )
            throws ParseException {
        if( Trace.valid( this.getClass( ), 20 ) ) {
            Trace.debug(
                    this.getClass( ),
                    20,
                    "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                    "aDocumentObjectName: " + aDocumentObjectName
                            + "\n\tanAttributeList: " + anAttributeList
                            + "\n\taLocator: " + aLocator );
        }
        // No child element is allowed under this node. Every name is passed to
        // handleUnexpectedElement, and its result is returned.
        return super
                .handleUnexpectedElement(
                        "create(String aDocumentObjectName, AttributeList anAttributeList, Locator aLocator)",
                        PiuTypeReplacementSubElementName.OldPiuType.getValue( ),
                        aDocumentObjectName, aLocator );
    }

    public String getProductNumber( ) {
        if( Trace.valid( this.getClass( ), 20 ) ) {
            Trace.debug( this.getClass( ), 20,
                    "getProductNumber( )" );
        }
        return myProductNumber;
    }

    public String getRevision( ) {
        if( Trace.valid( this.getClass( ), 20 ) ) {
            Trace.debug( this.getClass( ), 20,
                    "getRevision( )" );
        }
        return myRevision;
    }

    @Override
    public void print( PrintStream aPrintStream, String anIndentation ) {
        if( Trace.valid( this.getClass( ), 20 ) ) {
            Trace.debug( this.getClass( ), 20,
                    "print(PrintStream aPrintStream, String anIndentation)",
                    "aPrintStream: " + aPrintStream + "\n\tanIndentation: "
                            + anIndentation );
        }
        // With empty indentation and only the product number set to abc, the output is three
        // lines: '<' plus the element name, then productNumber = "abc" indented by two spaces,
        // then '/>'. Null attributes get no line.
        aPrintStream.println( anIndentation
                + "<" + PiuTypeReplacementSubElementName.OldPiuType
                        .getValue( ) );
        if( myProductNumber != null ) {
            aPrintStream.println( anIndentation + "  "
                    + OldPiuTypeAttributeName.ProductNumber.getValue( )
                    + " = \"" + myProductNumber + "\"" );
        }
        if( myRevision != null ) {
            aPrintStream.println( anIndentation
                    + "  "
                    + OldPiuTypeAttributeName.Revision.getValue( ) + " = \""
                    + myRevision + "\"" );
        }

        aPrintStream.println( anIndentation + "/>" );
    }

    public void setProductNumber( String aProductNumber ) {
        if( Trace.valid( this.getClass( ), 20 ) ) {
            Trace.debug( this.getClass( ), 20,
                    "setProductNumber(String aProductNumber)",
                    "aProductNumber: " + aProductNumber );
        }
        // No check happens here, so call validate afterwards to apply the value rules.
        myProductNumber = aProductNumber;
    }

    public void setRevision( String aRevision ) {
        if( Trace.valid( this.getClass( ), 20 ) ) {
            Trace.debug( this.getClass( ), 20,
                    "setRevision(String aRevision)", "aRevision: " + aRevision );
        }
        // Like setProductNumber, this stores the value unchecked until validate runs.
        myRevision = aRevision;
    }

    @Override
    public void validate( ) throws ValidateException {
        if( Trace.valid( this.getClass( ), 20 ) ) {
            Trace.debug( this.getClass( ), 20, "validate( )" );
        }
        // Product number is checked before revision, so an exception from the first leaves the
        // second unchecked. Both checks use the locator data held by ParsedData.
        OldPiuTypeAttributeName.ProductNumber.validate( myProductNumber,
                super.getLocatorData( ) );
        OldPiuTypeAttributeName.Revision.validate( myRevision,
                super.getLocatorData( ) );
    }
}
