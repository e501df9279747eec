/*
 * Each create starts a new transaction on the node's transaction service with TIMEOUT and wraps
 * it. Any failure comes back as an AueException.
 */
package se.elnolia.cello.aueframework.common;

import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Starts transactions on the node's transaction service.
 */
public class TransactionWrapperFactory {

    /**
     * Passed unchanged to the transaction factory's create for every transaction this factory
     * starts.
     */
    private static final int TIMEOUT = 600;

    public TransactionWrapper create() throws AueException {
        try {
            return new TransactionWrapper(TransactionServiceImpl.instance().getTransactionFactory().create(TIMEOUT));
        } catch (Exception e) {
            throw new AueException("Could not start a transaction", e);
        }
    }
}
