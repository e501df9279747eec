package se.elnolia.cello.equipment;

/**
 * Marks the MOs that stand for a board of the node.
 */
public interface CppBoardMarker {
}
