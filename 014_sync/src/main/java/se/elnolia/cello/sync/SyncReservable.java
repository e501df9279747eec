package se.elnolia.cello.sync;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A synchronization reference that the Synchronization MO registers by its FRO id and reserves
 * while it is in the synchronization reference list.
 */
public interface SyncReservable {

    int getFroId(Coordinator coordinator) throws MoAccessException;

    void syncReserve(Coordinator coordinator, ManagedObject managedObject) throws MoAccessException;

    void syncRelease(Coordinator coordinator, ManagedObject managedObject) throws MoAccessException;
}
