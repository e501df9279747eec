package se.elnolia.cello.equipment;

/**
 * Marks the ReliableProgramUniter MOs, which may reserve a Slot.
 */
public interface ReliableProgramUniterMarker {
}
