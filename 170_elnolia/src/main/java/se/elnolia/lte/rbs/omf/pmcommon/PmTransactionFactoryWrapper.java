package se.elnolia.lte.rbs.omf.pmcommon;

import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * This class is a wrapper for the transaction factory of TransactionServiceImpl.
 */

class PmTransactionFactoryWrapper implements PmTransactionFactoryWrapperI {

    public PmTransactionFactoryWrapper() {
    }

    /**
     * A new Control is created on every call; the fixed argument 59 is passed to the factory as it
     * is.
     */
    public Control create() throws TransactionRolledBackException {
        return TransactionServiceImpl.instance().getTransactionFactory().create(59);
    }

}
