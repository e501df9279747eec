package se.elnolia.cello.su.mom;

/**
 * This class contains a check-array of defined values.
 */
public class EnumUpgradePackageStateCheck {

    // region value check array
    public static final int VALUES_ARRAY[] = {
            EnumUpgradePackageState.NOT_INSTALLED,
            EnumUpgradePackageState.INSTALL_COMPLETED,
            EnumUpgradePackageState.UPGRADE_EXECUTING,
            EnumUpgradePackageState.AWAITING_CONFIRMATION,
            EnumUpgradePackageState.ONLY_DELETEABLE,
            EnumUpgradePackageState.INSTALL_EXECUTING,
            EnumUpgradePackageState.INSTALL_NOT_COMPLETED,
            EnumUpgradePackageState.UPGRADE_COMPLETED,
            EnumUpgradePackageState.RESTORE_SU_EXECUTING,
            EnumUpgradePackageState.VERIFICATION_EXECUTING
    };

    // end region
}
