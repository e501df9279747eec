package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An MO that other MOs reserve while they refer to it; a reserved MO cannot be deleted.
 */
public interface Reservable {

    void reserve(ManagedObject reserver, Coordinator coordinator) throws MoAccessException;

    void release(ManagedObject reserver, Coordinator coordinator) throws MoAccessException;
}
