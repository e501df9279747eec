package se.elnolia.cello.transaction;

/**
 * A participant that is told which transaction it takes part in, and that gives a reason when it
 * votes no by throwing PrepareFailedException.
 */
public interface Resource2 {
    void prepare(Coordinator coordinator) throws PrepareFailedException;

    void commit(Coordinator coordinator);

    void rollback(Coordinator coordinator);
}
