package se.elnolia.cello.equipment.intma;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The auto configuration service that a Slot hands a board's product data to, found in the
 * service repository under this interface: it creates or updates the PlugInUnit (and the MOs
 * below it) that the board and the slot's SwAllocations call for.
 */
public interface AutoCreateMosAccess {

    /**
     * Creates or updates the MOs for the board with this product data in the slot.
     */
    void create(String productNumber, String productRevision, String serialNumber, ManagedObject slot)
            throws MoAccessException;

    /**
     * The SwAllocation, among swAllocations, that is meant for boards of this PiuType.
     */
    ManagedObject findSwAllocationWithPiuType(ManagedObject piuType, ManagedObject[] swAllocations,
            Coordinator coordinator) throws MoAccessException;
}
