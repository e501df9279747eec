/*
 * Defines what a cell adapter exposes: a setter for the measured maximum user count and four
 * actions, each run under a Coordinator. Each action declares its own checked exceptions, so
 * callers must handle starting twice, stopping twice, a disabled device or a missing reference
 * separately.
 */
package se.elnolia.lte.rbs.omf.mao.rnh.common;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.lte.rbs.omf.common.MissingReferenceException;
import se.elnolia.lte.rbs.omf.common.exception.AlreadyStartedException;
import se.elnolia.lte.rbs.omf.common.exception.AlreadyStoppedException;
import se.elnolia.lte.rbs.omf.common.exception.ChangeFrequencyException;
import se.elnolia.lte.rbs.omf.common.exception.DeviceDisabledException;

public interface AbstractEUtranCellMaoI {

    /**
     * Takes a primitive int, so null cannot arrive. Callers must handle an inactive or rolled-back
     * transaction.
     */
    public abstract void setMeasuredMaxNoOfUsersInCell(final int measuredMaxNoOfUsers)
            throws InactiveTransactionException, TransactionRolledBackException;

    /** The cell's actions, run by name (action "startAilg" runs actionStartAilg). */
    void actionStartAilg(Coordinator coordinator) throws AlreadyStartedException, DeviceDisabledException,
            MissingReferenceException, MoAccessException;

    /**
     * AlreadyStoppedException here mirrors AlreadyStartedException on the start action.
     */
    void actionStopAilg(Coordinator coordinator) throws AlreadyStoppedException, MoAccessException;

    void actionSendSIChangeNotification(Coordinator coordinator) throws MoAccessException;

    /**
     * The earfcn is a boxed Integer, so null can reach implementations. ChangeFrequencyException
     * is the only checked exception.
     */
    void actionChangeFrequency(Integer earfcn, Coordinator coordinator) throws ChangeFrequencyException;
}
