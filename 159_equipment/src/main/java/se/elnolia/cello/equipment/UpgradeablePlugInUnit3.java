package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A plug-in unit MO whose software may be allocated by more than one SwAllocation MO.
 */
public interface UpgradeablePlugInUnit3 {

    /** The SwAllocation MOs that allocate the unit's software. */
    ManagedObject[] getSwAllocations(Coordinator aCoordinator) throws MoAccessException;
}
