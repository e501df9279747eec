package se.elnolia.cello.equipment;

/**
 * Marks the MOs that stand for the switch core unit of a board.
 */
public interface SwitchCoreUnitMarker {
}
