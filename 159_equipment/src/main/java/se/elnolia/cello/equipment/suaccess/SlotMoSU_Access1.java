package se.elnolia.cello.equipment.suaccess;

import se.elnolia.cello.equipment.mom.Slot;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Slot MO data that software upgrade reads.
 */
public interface SlotMoSU_Access1 extends Slot {

    public int getAsciPortNumber(Coordinator aCoordinator) throws MoAccessException;

    public String getProductNumber(Coordinator aCoordinator) throws MoAccessException;

    public String getRState(Coordinator aCoordinator) throws MoAccessException;

    /** @return the SwAllocation MOs connected to the slot */
    public ManagedObject[] getSwAllocations(Coordinator aCoordinator) throws MoAccessException;
}
