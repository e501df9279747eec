/*
 * Adds registering and deregistering an MO to the lookups, each under a transaction coordinator,
 * which callers such as ManagedObjectBase may pass as null.
 */
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Adds registration of MOs to the repository.
 */
public interface WritableMoAccessor extends MoAccessor {
    void registerMo(ManagedObject mo, Coordinator tx) throws MoNameAlreadyTakenException;

    void deregisterMo(ManagedObject mo, Coordinator tx) throws MoHasChildrenException, ParentAlreadyLockedException;
}
