package se.elnolia.cello.swmanagement;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.swmanagement.mom.ReliableProgramUniter;

/**
 * Managed object type for a ReliableProgramUniter. Signalling points refer to one and pass its
 * rpuId to their FROs.
 */
public interface ReliableProgramUniterMo extends ManagedObject, ReliableProgramUniter {
}
