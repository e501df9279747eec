package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.mom.PlugInUnit;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The PlugInUnit MO attributes and actions that software upgrade reads and invokes; the upgrade
 * alone sets the piuType, which the MOM gives operators to read only.
 */
public interface PlugInUnitMoSU_Access1 extends PlugInUnit, GenericUpgradeablePlugInUnit {

    void setPiuTypeForUpgrade(ManagedObject aPiuType, Coordinator aCoordinator) throws MoAccessException;

    /** Gives the board FRO the product data it loads for and whether it reads its hardware information again. */
    void updateResourceForUpgrade(String aProductNumber, String aProductRevision, boolean anUpdateHardwareInfo,
            Coordinator aCoordinator) throws MoAccessException;
}
