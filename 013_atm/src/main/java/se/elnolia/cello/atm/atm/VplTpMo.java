package se.elnolia.cello.atm.atm;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * Managed object type for a VplTp: a virtual path link termination on an AtmPort, carried by the
 * ATM traffic descriptor it reserves.
 */
public interface VplTpMo extends ManagedObject {
}
