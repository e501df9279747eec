package se.elnolia.cello.equipment;

/**
 * Marks the SwAllocation MOs among the MOs that reserve a Slot: their reservation starts the
 * auto configuration of the board in the slot.
 */
public interface SwAllocationMarker {
}
