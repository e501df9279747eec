package se.elnolia.cello.transaction;

/**
 * A participant in a transaction. prepare() votes in the first phase of the commit; a false vote
 * rolls back every participant.
 */
public interface Resource {
    boolean prepare();

    void commit();

    void rollback();
}
