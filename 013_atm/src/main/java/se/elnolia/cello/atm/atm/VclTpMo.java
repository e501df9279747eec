package se.elnolia.cello.atm.atm;

import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Managed object type for a VclTp: a virtual channel link termination on a VplTp, carried by the
 * ATM traffic descriptor it reserves, and used (reserved) by the termination that ends the channel.
 */
public interface VclTpMo extends ManagedObject, Reservable {
}
