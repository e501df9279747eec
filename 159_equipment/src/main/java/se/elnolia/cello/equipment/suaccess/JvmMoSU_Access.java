/*
 * Adds two calls to the Jvm MO for software upgrade, a read of its reserved SwAllocation MO and a
 * forced restart, both run under the caller's Coordinator and failing with MoAccessException.
 */
package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.equipment.mom.Jvm;
import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * SU access interface for the Jvm MO.
 */
public interface JvmMoSU_Access extends ManagedObject, SU_Access, Jvm {

    public ManagedObject getReservedSwAllocationMo(Coordinator aCoordinator) throws MoAccessException;

    public void actionForcedRestart(Coordinator aCoordinator) throws MoAccessException;
}
