/*
 * Upgrade package types: each base type takes an even code and its DELTA variant the next odd
 * code.
 */
package se.elnolia.cello.su.mom;

public interface EnumUpgradePackageType {

    // region enumer members
    public static final int ADAPTED = 0;
    public static final int DELTA_ADAPTED = 1;
    public static final int SELECTIVE = 2;
    public static final int DELTA_SELECTIVE = 3;
    public static final int HW_SENSITIVE = 4;
    public static final int DELTA_HW_SENSITIVE = 5;
    /**
     * UNDEFINED (6) falls outside those pairs.
     */
    public static final int UNDEFINED = 6;

    // end region
}
