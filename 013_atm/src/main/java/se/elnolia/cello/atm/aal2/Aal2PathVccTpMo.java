package se.elnolia.cello.atm.aal2;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * Managed object type for an Aal2PathVccTp: an AAL2 path over the channel of a VclTp.
 */
public interface Aal2PathVccTpMo extends ManagedObject {
}
