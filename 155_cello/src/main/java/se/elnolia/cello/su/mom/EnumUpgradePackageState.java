/*
 * Upgrade package states as int codes 0 to 9. EnumUpgradePackageStateCheck lists all ten in this
 * order, so a new state must be added there too.
 */
package se.elnolia.cello.su.mom;

public interface EnumUpgradePackageState {

    // region enumer members
    public static final int NOT_INSTALLED = 0;
    public static final int INSTALL_COMPLETED = 1;
    public static final int UPGRADE_EXECUTING = 2;
    public static final int AWAITING_CONFIRMATION = 3;
    public static final int ONLY_DELETEABLE = 4;
    /**
     * INSTALL_EXECUTING is 5 while INSTALL_COMPLETED is 1, so numeric order does not follow
     * lifecycle order.
     */
    public static final int INSTALL_EXECUTING = 5;
    public static final int INSTALL_NOT_COMPLETED = 6;
    public static final int UPGRADE_COMPLETED = 7;
    public static final int RESTORE_SU_EXECUTING = 8;
    public static final int VERIFICATION_EXECUTING = 9;

    // end region
}
