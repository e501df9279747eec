package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

/**
 * PreUpgradeSuForcedPreUpgradeValue specifies the different values for PreUpgradeSu.ForcedPreUpgrade
 * attribute.
 *
 */
public class PreUpgradeSuForcedPreUpgradeValue extends AttributeValue {

    /**
     * Instance for value yes of PreUpgradeSu.ForcedPreUpgrade attribute.
     */
    public static final String Yes = "yes";

    /**
     * Get all the valid values that are specified as unique valid values for PreUpgradeSu.ForcedPreUpgradeAttribute.
     * 
     * @return Array of values
     */
    public static String[] getValues() {
        // "yes" is the only listed value. PreUpgradeSu.isForcedPreUpgrade ignores the text and
        // checks only presence.
        return new String[] { Yes };
    }

    /**
     * Validate the valid values that are specified as unique valid values for PreUpgradeSu.ForcedPreUpgradeAttribute.
     * 
     * @param The
     *            value of the attribute
     * @param The
     *            locator pointing in the XML file
     * @return If OK or not
     */
    public static boolean validate(String aValue, Locator aLocator) {
        // aLocator is not used. The check is done against getValues by the inherited validate.
        return validate(aValue, getValues());
    }
}
