/*
 * Names the sub elements that a MoDataLM element may contain; DistributedFunctionality is the only
 * one defined, and it is tied to the "PM1" syntax version constraints. Both validate overloads
 * give the MoDataLM element name to the inherited checks as the enclosing element.
 */
package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;

/**
 * LoadModule ( LM ) MoData subelements.
 */
public class MoDataLM_SubElementName extends ElementProperty {
    /**
     * Built with the "PM1" syntax version constraints instead of a mandatory flag.
     */
    public static final MoDataLM_SubElementName DistributedFunctionality =
            new MoDataLM_SubElementName( "DistributedFunctionality",
                    new UpgradePackageSyntaxVersionConstraints( "PM1" ) );
    
    private MoDataLM_SubElementName( String aValue, boolean aMandatoryFlag ) {
        super( aValue, aMandatoryFlag );
    }
    
    private MoDataLM_SubElementName( String aValue,
                                     UpgradePackageSyntaxVersionConstraints aSyntaxVersionConstraints ) {
        super( aValue, aSyntaxVersionConstraints );
    }    
    
    private MoDataLM_SubElementName( String aValue ) {
        super( aValue );
    }
    
    /**
     * Compares by the string value of the other name; a null argument throws a
     * NullPointerException.
     */
    public boolean equals( MoDataLM_SubElementName aTestElementName ) {
        return super.equals( aTestElementName.getValue() );
    }
    
    /**
     * Both overloads supply the MoDataLM element name as the parent for the inherited check.
     */
    public void validate( Collection aCollection, Locator aLocator ) throws ValidateException {
        super.validate( LoadModuleSubElementName.MoDataLM.getValue(), aCollection, aLocator );
    }
    
    public void validate( ParsedData aParsedData, Locator aLocator ) throws ValidateException {
        super.validate( LoadModuleSubElementName.MoDataLM.getValue(), aParsedData, aLocator );
    }
}
