package se.elnolia.cello.equipment;

/**
 * A PlugInUnit as the node's own MO agents see it: the MO, its resource id, and reservable by the
 * MOs that use the board.
 */
public interface PlugInUnitMoInternal extends PlugInUnitMo {
}
