package se.elnolia.lte.rbs.omf.mao.rnh.common;

import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;

public interface AbstractEUtranCellMaoI {

    /**
     * Callers must handle both transaction exceptions; no range is imposed on the count here.
     */
    public abstract void setMeasuredMaxNoOfUsersInCell(final int measuredMaxNoOfUsers)
            throws InactiveTransactionException, TransactionRolledBackException;
}
