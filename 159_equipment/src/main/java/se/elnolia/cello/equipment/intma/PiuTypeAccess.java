package se.elnolia.cello.equipment.intma;

/**
 * The PiuType MO as the equipment side sees it (PiuTypeMoImpl of the SW management implements
 * it). No member of it is called in the tree.
 */
public interface PiuTypeAccess {
}
