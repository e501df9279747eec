package se.elnolia.lte.rbs.omf.pmcommon;

import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.TransactionRolledBackException;

/**
 * Wrapper interface for the transaction factory of TransactionServiceImpl.
 */
public interface PmTransactionFactoryWrapperI {

    /**
     * Each call returns a new transaction Control.
     */
    public Control create() throws TransactionRolledBackException;

}
