package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

/**
 * The single attribute name of OldRep. The private constructor keeps Name as the only instance,
 * and it is mandatory.
 */
public class OldRepAttributeName extends AttributeProperty {

    /**
     * Reference to the 'Name' attribute
     */
    public static final OldRepAttributeName Name = new OldRepAttributeName(
            "name", true );

    /**
     * Constructor
     * 
     * @param aValue
     *            value
     * @param anIsMandatory
     *            true if attribute is mandatory
     */
    private OldRepAttributeName( String aValue, boolean anIsMandatory ) {
        super( aValue, anIsMandatory );
    }

    /**
     * equals method
     * 
     * @param argName
     *            refernce to the attribute instance to compare with
     * @return true if equals otherwise false
     */
    public boolean equals( OldRepAttributeName argName ) {
        // This overloads Object.equals and is chosen only for an OldRepAttributeName argument. A
        // null argument throws.
        return super.equals( argName.getValue( ) );
    }

    public void validate( String aValue, Locator aLocator )
            throws ValidateException {
        // There is no value checker here, so a non-null name is accepted as is. Null fails only
        // because Name is mandatory.
        if ( aValue == null ) {
            if ( this.isMandatory == true ) {
                super.errorAttributeMissing( OldRepAttributeName.class,
                        "validate(String aValue, Locator aLocator)",
                        RepertoireReplacementSubElementName.OldRep.getValue( ),
                        super.getValue( ), aLocator );
            }
        }
    }

    /**
     * verifyNames method
     * 
     * @param aAttributeList
     *            references to all listed attributes
     * @return all attributes that are not part of the definition
     */
    public static String[] verifyNames( AttributeList aAttributeList ) {
        return verifyNames( aAttributeList, new String[] { Name.getValue( ) } );
    }
}
