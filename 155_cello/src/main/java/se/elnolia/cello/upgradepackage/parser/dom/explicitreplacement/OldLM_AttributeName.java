/*
 * Defines the two mandatory attributes of the OldLM sub-element of a load module replacement,
 * productNumber and revision, as fixed constant instances. Each constant validates its own value.
 * A missing value raises the missing-attribute error, and a present one is routed by the
 * constant's name to OldLM_ProductNumberValue or OldLM_RevisionValue.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

public class OldLM_AttributeName extends AttributeProperty {

    public static final OldLM_AttributeName ProductNumber = new OldLM_AttributeName( "productNumber", true );

    public static final OldLM_AttributeName Revision = new OldLM_AttributeName( "revision", true );

    private OldLM_AttributeName( String aValue, boolean anIsMandatory ) {
        super( aValue, anIsMandatory );
    }

    /**
     * Overloads equals(Object) rather than overriding it, and compares by the argument's value
     * string through the inherited equals(String). A null argument throws NullPointerException.
     */
    public boolean equals( OldLM_AttributeName anOldLM_AttributeName ) {
        return super.equals( anOldLM_AttributeName.getValue( ) );
    }

    /**
     * Dispatch goes by this constant's own name, not by the value. For example,
     * Revision.validate("abc", loc) fails the productNumber test, matches revision and goes to
     * OldLM_RevisionValue.
     */
    public void validate( String aValue, Locator aLocator )
            throws ValidateException {
        if ( aValue == null ) {
            if ( this.isMandatory == true ) {
                this.errorAttributeMissing( OldLM_AttributeName.class,
                        "validate(String aValue, Locator aLocator)",
                        LoadModuleReplacementSubElementName.OldLM.getValue( ),
                        super.getValue( ), aLocator );
            }

        } else if ( this.getValue( ).equals(
                OldLM_AttributeName.ProductNumber.getValue( ) ) ) {
            OldLM_ProductNumberValue
                    .validate( aValue, aLocator );
        } else if ( this.getValue( ).equals(
                OldLM_AttributeName.Revision.getValue( ) ) ) {
            OldLM_RevisionValue.validate( aValue, aLocator );
        }

    }

    /**
     * Passes the full list of permitted names to the inherited verifyNames, so callers get back
     * the attribute names outside that list.
     */
    public static String[] verifyNames( AttributeList aAttributeList ) {
        return verifyNames( aAttributeList, new String[] {
                OldLM_AttributeName.ProductNumber.getValue( ),
                OldLM_AttributeName.Revision.getValue( ) } );
    }
}
