/*
 * Defines the closed set of child element names an OldUpgradePackage may contain, each as a shared
 * constant carrying its XML name and, for some, extra ElementProperty settings. UpgradeCase is
 * flagged as an element of interest, and PreUpgradeCase carries a syntax-version constraint. The
 * two validate overloads check a collection of repeated children or a single child against that
 * name's rules, always naming OldUpgradePackage as the parent.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradewindow;

import java.util.Collection;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.ElementProperty;
import se.elnolia.cello.upgradepackage.parser.dom.ParsedData;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;

public class OldUpgradePackageSubElementName extends ElementProperty {

    public final static OldUpgradePackageSubElementName OtherUpgradePackages          = new OldUpgradePackageSubElementName( "OtherUpgradePackages" );
    public final static OldUpgradePackageSubElementName ProductData                   = new OldUpgradePackageSubElementName( "ProductData" );
    /**
     * The Java constant name differs from its XML text; create in OldUpgradePackage matches on the
     * text "UpCompatibilityIndex".
     */
    public final static OldUpgradePackageSubElementName UP_CompatibilityIndex         = new OldUpgradePackageSubElementName( "UpCompatibilityIndex" );
    public final static OldUpgradePackageSubElementName UpgradeCase                   = new OldUpgradePackageSubElementName( "UpgradeCase", true );
    public final static OldUpgradePackageSubElementName PreUpgradeCase                = new OldUpgradePackageSubElementName( "PreUpgradeCase", new UpgradePackageSyntaxVersionConstraints("PAA1") );


    /**
     * Constructors are private, so these five constants are the only instances.
     */
    private OldUpgradePackageSubElementName( String aValue ){
        super( aValue );
    }

    private OldUpgradePackageSubElementName( String aValue, boolean anIsElementOfInterest ){
        super( aValue, anIsElementOfInterest );
    }

    private OldUpgradePackageSubElementName( String aValue, UpgradePackageSyntaxVersionConstraints aVersionConstraints ){
        super( aValue, aVersionConstraints );
    }

    /**
     * Overloads rather than overrides equals(Object) and compares by name value; a null argument
     * throws NullPointerException.
     */
    public boolean equals( OldUpgradePackageSubElementName anOldUpgradePackageSubElementName ){
        return super.equals( anOldUpgradePackageSubElementName.getValue() );
    }

    public boolean getIsElementOfInterest( ){ return isElementOfInterest; }

    public boolean isElementOfInterest( ){ return isElementOfInterest; }

    /**
     * Changes the flag on a shared static constant, so the change affects every user of that
     * constant.
     */
    public void setIsElementOfInterest( boolean anValue ){ isElementOfInterest = anValue; }

    /**
     * Used for repeated children held in Vectors, such as upgrade cases and pre-upgrade cases.
     */
    public void validate( Collection aCollection, Locator aLocator ) throws ValidateException {
        super.validate( UpgradeWindowSubElementName.OldUpgradePackage.getValue(), aCollection, aLocator );
    }

    /**
     * Used for single children, which may be null when the element was absent.
     */
    public void validate( ParsedData aParsedData, Locator aLocator ) throws ValidateException {
        super.validate( UpgradeWindowSubElementName.OldUpgradePackage.getValue(), aParsedData, aLocator );
    }

}
