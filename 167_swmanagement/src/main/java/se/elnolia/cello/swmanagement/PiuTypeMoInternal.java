package se.elnolia.cello.swmanagement;

import se.elnolia.cello.mao.Reservable;

/**
 * The PiuType MO as PiuTypeMoImpl implements it inside the node; the Repertoires whose load lists
 * name it reserve it.
 */
public interface PiuTypeMoInternal extends PiuTypeMo, Reservable {
}
