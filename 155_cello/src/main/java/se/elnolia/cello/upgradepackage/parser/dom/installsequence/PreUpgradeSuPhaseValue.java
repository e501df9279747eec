package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

/**
 * PreUpgradeSuPhaseValue specifies the different values for PreUpgradeSu.Phase attribute.
 *
 */
public class PreUpgradeSuPhaseValue extends AttributeValue {

    /**
     * Instance for value install of PreUpgradeSu.Phase attribute.
     */
    public static final String Install = "install";

    /**
     * Instance for value verify of PreUpgradeSu.Phase attribute.
     */
    public static final String Verify = "verify";

    /**
     * Instance for value upgrade of PreUpgradeSu.Phase attribute.
     */
    public static final String Upgrade = "upgrade";

    /**
     * Get all the valid values of the PreUpgradeSu.Phase attribute.
     * 
     * @return Array of values
     */
    public static String[] getValues() {
        // These three values must stay in step with PreUpgradeSu.getPhase, which maps them to 1, 2
        // and 3. A value added here without a branch there maps to 1 with a warning.
        return new String[] { Install, Verify, Upgrade };
    }

    /**
     * Validate a value against the valid values of the PreUpgradeSu.Phase attribute.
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
