/*
 * Defines the attributes allowed on a Mopplet element, of which only the mandatory "name" exists.
 * verifyNames checks parsed attribute names against that list, and validate reports the name as
 * missing when it is null.
 */
package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeProperty;

/**
 * LoadModule ( LM ) Mopplet( s ) attributes.
 */
public class MoppletAttributeName extends AttributeProperty {
    public static final MoppletAttributeName Name =
                    new MoppletAttributeName ( "name", true );
    
    private MoppletAttributeName( String aValue, boolean aMandatoryFlag ) {
        super( aValue, aMandatoryFlag );
    }
    
    private MoppletAttributeName( String aValue ) {
        super( aValue );
    }
    
    public boolean equals( MoppletAttributeName aTestAttributeName ) {
        return super.equals( aTestAttributeName.getValue() );
    }
    
    /**
     * The known list is rebuilt on each call and holds just "name"; Mopplet treats the returned
     * array as its unexpected attributes.
     */
    public static String[] verifyNames( AttributeList anAttributeList ) {
        String[] knownAttributes = new String[] {
                Name.getValue() };
        return AttributeProperty.verifyNames( anAttributeList,  knownAttributes );
    }

    /**
     * Only a null value fails, and only for a mandatory attribute; any non-null string, even an
     * empty one, is accepted.
     */
    public void validate ( String aValue, Locator aLocator ) throws ValidateException {
        if ( aValue == null ) {
            if ( isMandatory ) {
                errorAttributeMissing ( getClass(),
                        "validate(String aValue, Locator aLocator)",
                        LoadModuleSubElementName.Mopplet.getValue(),
                        super.getValue(), aLocator );
            }            
        }
    }
}
