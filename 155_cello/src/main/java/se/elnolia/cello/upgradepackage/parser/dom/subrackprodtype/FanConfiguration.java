package se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype;

import java.util.HashMap;

import se.elnolia.cello.upgradepackage.parser.dom.CommonDocumentObjectInformation;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionConstraints;
import se.elnolia.cello.upgradepackage.parser.dom.UpgradePackageSyntaxVersionValue;
import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * This class contains a "FanConfiguration" class.
 * This class uses the enumerated list data-type class
 * <code>Enumer</code> to create syntax version dependent
 * fan configuration values. This means that different values
 * may be valid, depending on the syntax version.
 */
public class FanConfiguration extends Enumer {

    //
    // Class variable(s)
    //

    /**
     * Hash map containing the attribute value syntax version constraints.
     */
    private static HashMap myAttributeValueSyntaxVersionConstraints = new HashMap();

    //
    // Class variable(s) - enumeration values.
    //

    /**
     * Configuration with no CPP fans.
     */
    public static final FanConfiguration NO_CPP_FAN = new FanConfiguration("noCppFan");

    /**
     * Configuration with one BFD 74220/19 fan.
     */
    public static final FanConfiguration BFD7422019_ONE = new FanConfiguration("bfd7422019One");

    /**
     * Configuration with one BFD 528 fan.
     */
    public static final FanConfiguration BFD528_ONE = new FanConfiguration("bfd528One");

    /**
     * Configuration with two BFD 528 fans.
     */
    public static final FanConfiguration BFD528_TWO = new FanConfiguration("bfd528Two");

    /**
     * Configuration with two E-GEM2 fans.
     */
    public static final FanConfiguration EGEM2_TWO = new FanConfiguration("egem2Two", new UpgradePackageSyntaxVersionConstraints("PZ1"));

    //
    // Constructor(s)
    //

    /**
     * Creates a FanConfiguration object.
     * @param aFanConfigurationValue The <code>fanConfiguration</code> attribute value.
     */
    private FanConfiguration(final String aFanConfigurationValue) {
        // Values created through this constructor are never added to the constraint map, so
        // isAllowed returns true for them under every syntax version.
        super(aFanConfigurationValue);
    }

    /**
     * Creates a FanConfiguration object. Also stores its syntax constraints.
     * @param aFanConfigurationValue The <code>fanConfiguration</code> attribute value.
     * @param aConstraints The syntax version constraints for the <code>fanConfiguration</code> attribute value.
     */
    private FanConfiguration(final String aFanConfigurationValue, final UpgradePackageSyntaxVersionConstraints aConstraints) {
        super(aFanConfigurationValue);
        // This runs during class initialization, so the map field must be declared above the
        // enumeration constants. Otherwise the map would still be null here. The map is keyed by
        // value string, so a repeated value would replace the earlier constraints.
        myAttributeValueSyntaxVersionConstraints.put(aFanConfigurationValue, aConstraints);
    }

    //
    // Class method(s)
    //

    /**
     * Returns <code>true</code> if the attribute value is allowed for the syntax version.
     * The attribute value syntax version is extracted from the <code>CommonDocumentObjectInformation</code> singleton object.
     * @param aFanConfiguration A fan configuration value.
     * @return <code>true</code> if the attribute value is valid for the syntax version, <code>false</code> otherwise.
     */
    public static boolean isAllowed(final String aFanConfiguration) {
        // A string not found in the map, including an unknown value, gives null and is allowed.
        // This method checks syntax version constraints only, not whether the value is a known
        // enumeration value.
        UpgradePackageSyntaxVersionConstraints theConstraints = (UpgradePackageSyntaxVersionConstraints) myAttributeValueSyntaxVersionConstraints.get(aFanConfiguration);
        // The version comes from the shared singleton, so the result depends on the syntax version
        // of the document currently being parsed.
        return (theConstraints == null ? true : UpgradePackageSyntaxVersionValue.isAllowed(CommonDocumentObjectInformation.getInstance().getSyntaxVersion(), theConstraints));
    }

}
