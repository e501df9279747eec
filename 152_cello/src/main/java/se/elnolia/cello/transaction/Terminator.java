/*
 * commit can still end in rollback; both methods throw InactiveTransactionException once the
 * transaction has ended.
 */
package se.elnolia.cello.transaction;

/**
 * Ends a transaction.
 */
public interface Terminator {
    void commit() throws TransactionRolledBackException, InactiveTransactionException;

    void rollback() throws InactiveTransactionException;
}
