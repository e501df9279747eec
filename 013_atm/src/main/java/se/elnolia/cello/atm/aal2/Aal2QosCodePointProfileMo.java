package se.elnolia.cello.atm.aal2;

import se.elnolia.cello.moframework.ManagedObject;

/**
 * Managed object type for an Aal2QosCodePointProfile, reserved by the Aal2Ap MOs that use it.
 */
public interface Aal2QosCodePointProfileMo extends ManagedObject {
}
