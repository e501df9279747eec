package se.elnolia.cello.atm.aal2;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * Managed object type for an Aal2Ap, the AAL2 access point that reserves QoS code point profiles
 * and that routing cases route to.
 */
public interface Aal2ApMo extends ManagedObject {
}
