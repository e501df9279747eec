package se.elnolia.cello.aueframework.common;

import se.elnolia.cello.transaction.Coordinator;

/**
 * Reads the revision (R-state) that the node runs before the upgrade.
 */
public interface RevisionReader {
    String readRevision(Coordinator coordinator) throws AueException;
}
