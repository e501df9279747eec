package se.elnolia.cello.swmanagement;

import se.elnolia.cello.mao.Reservable;

/**
 * The Repertoire MO as RepertoireMoImpl implements it inside the node: the SwAllocations whose
 * repertoire list names it reserve it.
 */
public interface RepertoireMoInternal extends Reservable {
}
