package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import se.elnolia.cello.upgradepackage.parser.dom.AttributeValue;

/**
 * Immutable class that groups constants for use when parsing. The class is also
 * used for validation and recreation of an upgrade package file.
 */
public class RebootPiuUpgradeBaseClassPathValue extends AttributeValue
{

    /**
     * A constant value which specifies that the old classpath to the cello base
     * classes should be used during the java upgrade phase.
     */
    public static final String Old = "old";

    /**
     * A constant value which specifies that the new classpath to the cello base
     * classes should be used during the java upgrade phase.
     */
    public static final String New = "new";

    /**
     * Returns a new array on each call, so a caller that changes it cannot alter the accepted set.
     */
    public static String[] getValues()
    {
        return new String[]
        { Old, New };
    }

    /**
     * Only "old" or "new" passes.
     */
    public static boolean validate(String aValue)
    {
        return AttributeValue.validate( aValue, getValues() );
    }
}
