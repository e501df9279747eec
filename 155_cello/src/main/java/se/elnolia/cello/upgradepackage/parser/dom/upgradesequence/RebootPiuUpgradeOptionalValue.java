package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

/**
 * Immutable class that groups constants for use when parsing. The class is also
 * used for validation and recreation of an upgrade package file.
 */
public class RebootPiuUpgradeOptionalValue extends AttributeValue
{

    /**
     * A constant value which specifies that the java upgrade phase is optional
     * in the sense that it is valid to not completely perform the upgrade.
     */
    public static final String Yes = "yes";

    public static String[] getValues()
    {
        return new String[]
        { Yes };
    }

    /**
     * Only "yes" passes. A null value never gets here, because
     * RebootPiuUpgradeAttributeName.validate handles null before checking values.
     */
    public static boolean validate(String aValue)
    {
        return AttributeValue.validate( aValue, getValues() );
    }
}
