package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A unit that takes software upgrades, as the slot and the SW upgrade see it: a PlugInUnit, or an
 * MO of a plug-in unit type registered with the upgrade (UpgradeRegistryBase).
 */
public interface GenericUpgradeablePlugInUnit extends ManagedObject {

    /** The SwAllocation MO that the unit's software is allocated by. */
    ManagedObject getSwAllocation(Coordinator aCoordinator) throws MoAccessException;

    ManagedObject getPiuType(Coordinator aCoordinator) throws MoAccessException;

    int getAdministrativeState(Coordinator aCoordinator) throws MoAccessException;

    int getOperationalState(Coordinator aCoordinator) throws MoAccessException;

    int getResourceId(Coordinator aCoordinator) throws MoAccessException;

    void actionReconfigureProgramPrepare(Coordinator aCoordinator) throws MoAccessException;

    void actionRemoveDisabledPrograms(Coordinator aCoordinator) throws MoAccessException;
}
