package se.elnolia.cello.transaction;

/**
 * Starts transactions.
 */
public interface TransactionFactory {
    /**
     * Starts a transaction that is rolled back if it has not ended after timeout seconds. A
     * timeout of 0 or less never expires.
     */
    Control create(int timeout) throws TransactionRolledBackException;
}
