/*
 * Maps an UpgradePackage MO state to the product inventory status of the UP. Install completed
 * gives INSTALLED, upgrade completed gives SYSTEMUSED, and only-deleteable gives ONLYDELETABLE.
 * Every executing or awaiting state gives EXECUTING.
 */
package se.elnolia.cello.upgradepackage.main.handler.attributehandler;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.productinventory.UpgradePackageProductData;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.UpgradePackageMoImpl;

/**
 * The product inventory's status of an UP, from the UP MO state.
 */
public class AttributeUP_StatusHandler
{
    private final UpgradePackageMoImpl myUpgradePackage;

    public AttributeUP_StatusHandler(UpgradePackageMoImpl anUpgradePackage)
    {
        myUpgradePackage = anUpgradePackage;
    }

    public UpgradePackageProductData.UpStatus getUP_Status(int aState, Coordinator aCoordinator) throws MoAccessException
    {
        // States are matched as EnumUpgradePackageState int constants.
        switch (aState) {
        case EnumUpgradePackageState.INSTALL_COMPLETED:
            return UpgradePackageProductData.INSTALLED;
        case EnumUpgradePackageState.UPGRADE_COMPLETED:
            return UpgradePackageProductData.SYSTEMUSED;
        // Upgrade, install, restore, verification and awaiting confirmation all map to EXECUTING.
        case EnumUpgradePackageState.UPGRADE_EXECUTING:
        case EnumUpgradePackageState.AWAITING_CONFIRMATION:
        case EnumUpgradePackageState.INSTALL_EXECUTING:
        case EnumUpgradePackageState.RESTORE_SU_EXECUTING:
        case EnumUpgradePackageState.VERIFICATION_EXECUTING:
            return UpgradePackageProductData.EXECUTING;
        case EnumUpgradePackageState.ONLY_DELETEABLE:
            return UpgradePackageProductData.ONLYDELETABLE;
        // Any state not listed above, including unknown values, is reported as
        // PARTIALLY_INSTALLED.
        default:
            return UpgradePackageProductData.PARTIALLY_INSTALLED;
        }
    }
}
