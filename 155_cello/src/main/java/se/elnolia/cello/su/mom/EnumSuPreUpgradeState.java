/*
 * Pre-upgrade states 0 to 3; RESTORE_SU_EXECUTING is 3 here but 8 in EnumUpgradePackageState.
 */
package se.elnolia.cello.su.mom;

public interface EnumSuPreUpgradeState {

    // region enumer members
    public static final int NOT_PRE_UPGRADED = 0;
    public static final int PRE_UPGRADE_EXECUTING = 1;
    public static final int PRE_UPGRADE_COMPLETED = 2;
    public static final int RESTORE_SU_EXECUTING = 3;

    // end region
}
