package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A plug-in unit MO that takes software upgrades, as the slot and the SW upgrade see it.
 */
public interface GenericUpgradeablePlugInUnit extends PlugInUnitMo {

    /** The SwAllocation MO that the unit's software is allocated by. */
    ManagedObject getSwAllocation(Coordinator aCoordinator) throws MoAccessException;
}
