package se.elnolia.cello.ncli.server.cs;

import se.elnolia.cello.neal.cm.Transaction;

/**
 * Holds the session's current transaction; null while none is open, so reads run outside any
 * transaction.
 */
public class TransactionHandler {

    private Transaction currentTransaction;

    public Transaction getCurrentTransaction() {
        return currentTransaction;
    }
}
