/*
 * Defines productNumber and revision as the two mandatory attribute constants of the OldPiuType
 * element and applies their rules. validate reports a null value through errorAttributeMissing
 * when the constant is mandatory. Otherwise it routes the value by the constant's own name to
 * OldPiuTypeProductNumberValue or OldPiuTypeRevisionValue. verifyNames supplies both names as the
 * allowed list.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class OldPiuTypeAttributeName extends AttributeProperty {
    public static final OldPiuTypeAttributeName ProductNumber = new OldPiuTypeAttributeName(
            "productNumber", true );
    public static final OldPiuTypeAttributeName Revision = new OldPiuTypeAttributeName(
            "revision", true );

    private OldPiuTypeAttributeName( String aValue, boolean anIsMandatory ) {
        super( aValue, anIsMandatory );
    }

    /**
     * An overload of equals(Object) that is chosen only when the argument's static type is this
     * class. It compares by the argument's value string.
     */
    public boolean equals( OldPiuTypeAttributeName argName ) {
        return super.equals( argName.getValue( ) );
    }

    public void validate( String aValue, Locator aLocator )
            throws ValidateException {
        // Both constants are created mandatory, so for them a null value goes to
        // errorAttributeMissing.
        if( aValue == null ) {
            if( this.isMandatory == true ) {
                super.errorAttributeMissing( OldPiuTypeAttributeName.class,
                        "validate(String aValue, Locator aLocator)",
                        PiuTypeReplacementSubElementName.OldPiuType.getValue( ),
                        super.getValue( ), aLocator );
            }
        } else if( this.getValue( )
                .equals( OldPiuTypeAttributeName.ProductNumber.getValue( ) ) ) {
            OldPiuTypeProductNumberValue.validate( aValue, aLocator );
        } else if( this.getValue( )
                .equals( OldPiuTypeAttributeName.Revision.getValue( ) ) ) {
            OldPiuTypeRevisionValue.validate( aValue, aLocator );
        }
    }

    public static String[] verifyNames( AttributeList aAttributeList ) {
        return verifyNames( aAttributeList, new String[] {
                OldPiuTypeAttributeName.ProductNumber.getValue( ),
                OldPiuTypeAttributeName.Revision.getValue( ) } );
    }
}
