package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Creates the MOs of one type, and recreates them from their stored data at start.
 */
public interface MoFactory {
    ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
            ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException;

    ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException;
}
