package se.elnolia.cello.transaction;

/**
 * The participants' view of one transaction.
 */
public interface Coordinator {
    Status getStatus();

    /**
     * Same as getStatus(); kept for callers of the second interface version.
     */
    Status getStatus2();

    /**
     * @return why the transaction ended, or null while it is running.
     */
    TerminationCause getTerminationCause();

    void registerResource(Resource resource) throws InactiveTransactionException;

    void registerResource(Resource2 resource) throws InactiveTransactionException;

    /**
     * Marks the transaction so that it can only be rolled back.
     */
    void rollbackOnly() throws InactiveTransactionException;

    int getTransactionID();

    boolean isSameTransaction(Coordinator coordinator);

    /**
     * @return the number of participants registered so far.
     */
    int getTransactionSize() throws InactiveTransactionException;
}
