package se.elnolia.cello.swmanagement;

/**
 * The PiuType MO as PiuTypeMoImpl implements it inside the node.
 */
public interface PiuTypeMoInternal extends PiuTypeMo {
}
