package se.elnolia.cello.atm.terminations;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * Managed object type for an Aal0TpVccTp: the AAL0 termination of the channel of a VclTp, on a
 * processor.
 */
public interface Aal0TpVccTpMo extends ManagedObject {
}
