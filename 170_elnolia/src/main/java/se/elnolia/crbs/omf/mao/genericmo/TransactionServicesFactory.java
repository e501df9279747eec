package se.elnolia.crbs.omf.mao.genericmo;

import se.elnolia.cello.transaction.TransactionFactory;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * Gives the MAOs the node's transaction service, for the transactions they run themselves.
 */
public class TransactionServicesFactory {

    public TransactionFactory getCppTransactionFactory() {
        return TransactionServiceImpl.instance().getTransactionFactory();
    }
}
