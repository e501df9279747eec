package se.elnolia.cello.mao;

import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Creates and commits the node's own transactions for MOs that change themselves.
 */
public class TransactionHelperImpl {

    private static TransactionHelperImpl instance = new TransactionHelperImpl();

    public static TransactionHelperImpl instance() {
        return instance;
    }

    /**
     * Creates a transaction with the timeout (seconds); a failed create is tried again after the
     * retry interval (ms), at most the given number of times more.
     */
    public Control createTransactionWithTimeOut(int retryInterval, int noOfRetries, int timeout)
            throws TransactionRolledBackException {
        for (int i = 0;; i++) {
            try {
                return TransactionServiceImpl.instance().getTransactionFactory().create(timeout);
            } catch (TransactionRolledBackException e) {
                if (i >= noOfRetries) {
                    throw e;
                }
            }
            try {
                Thread.sleep(retryInterval);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void commitTransaction(Control control) throws TransactionRolledBackException,
            InactiveTransactionException {
        control.getTerminator().commit();
    }
}
