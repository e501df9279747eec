/*
 * Stores userLabel, the FRO id and the list of reserving MOs as persistent MoData, while the
 * subclass sends the FRO requests through its own proxy. The two constructors lead to the same
 * state. One builds fresh data for a new FRO id; the other checks and adopts recovered data. Both
 * end by registering this MO with the proxy for the FRO's notifications. Every accessor first
 * joins the data to the caller's transaction with read or write access. checkResult turns a
 * missing or nonzero FRO response into an exception.
 */
package se.elnolia.cello.sync;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Base of the sync references that live on a timing unit (TuSyncRef, GpsSyncRef): userLabel, the
 * FRO id and the MOs that reserve it (the Synchronization MO) are kept here; the FRO, reached
 * through the subclass's proxy, keeps the rest.
 */
abstract class TimingUnitSyncRefMo extends CelloMao implements FroInfo, SyncReservable, Reservable {

    /**
     * Revision stamped on new MoData and demanded of recovered MoData, so recovered data saved
     * under another revision fails assertMoDataRevision.
     */
    private static final int MO_DATA_REVISION_LATEST = 9000;
    /**
     * Attribute keys: the constructor registers these three, the recovery constructor asserts them
     * and the accessors look them up by the same strings.
     */
    private static final String FRO_ID = "froId";
    private static final String USER_LABEL = "userLabel";
    private static final String RESERVED_BY = "reservedBy";

    /**
     * Protected so subclasses can join it to a transaction before they send an FRO request.
     */
    protected MoData data;
    private final FroProxy proxy;

    protected TimingUnitSyncRefMo(ManagedObject parent, String type, String moId, String userLabel, int froId,
            FroProxy proxy, Coordinator coordinator) throws MoAccessException {
        super(parent, type, moId, coordinator, null);
        this.proxy = proxy;
        data = new MoData(getLocalDistinguishedName(), type, true, coordinator);
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        data.registerPersistentAttr(new IntegerAttribute(FRO_ID, false, froId));
        // reservedBy starts as an empty sequence, so a new reference can be deleted until reserve
        // adds a reserver.
        data.registerPersistentAttr(new SequenceAttribute(RESERVED_BY, false));
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Takes write access under the creating coordinator before this MO registers for the FRO's
        // notifications under the id it was given.
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        proxy.registerForNotifications(coordinator, this, froId);
    }

    protected TimingUnitSyncRefMo(MoData recovered, FroProxy proxy) throws MoNameAlreadyTakenException {
        super(recovered.getLocalDistinguishedName());
        this.proxy = proxy;
        data = recovered;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
        // The revision and all three attributes are checked before anything reads the recovered
        // record.
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute(USER_LABEL);
        helper.assertAttribute(FRO_ID);
        helper.assertAttribute(RESERVED_BY);
        // Recovery has no coordinator to pass, so the FRO id is read and the registration made
        // with null.
        proxy.registerForNotifications(null, this, ((IntegerAttribute) data.getAttribute(FRO_ID)).getValue(null));
    }

    /** Deletes the FRO; null when no response came, else its result code. */
    protected abstract Integer deleteFro(int txId, int froId);

    /**
     * A reference the Synchronization MO holds (reservedBy) is not deleted; the FRO goes first.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // Any reserver, such as a Synchronization MO, blocks deletion before the FRO is touched.
        if (getReservedBy(coordinator).length != 0) {
            throw new MoReservedNotDeletableException(getType());
        }
        int froId = getFroId(coordinator);
        Integer result = deleteFro(coordinator.getTransactionID(), froId);
        // No response arrives here as null and becomes FroNotAccessibleException, and a nonzero
        // code becomes FroRequestFailedException. On either one, the notification registration and
        // the MO data stay as they were.
        checkResult(getType(), result != null, result == null ? 0 : result.intValue(), "FRO delete");
        // Only once the FRO is gone are notifications dropped, then the persistent data, then the
        // MO itself.
        proxy.deregisterForNotifications(coordinator, froId);
        data.delete(coordinator);
        super.delete(coordinator);
    }

    public int getFroId(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(FRO_ID)).getValue(coordinator);
    }

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        // An empty array means no MO holds this reference, which is what delete tests for.
        return ReservableImpl.retrieveRefArrayFromSequence((SequenceAttribute) data.getAttribute(RESERVED_BY),
                coordinator);
    }

    public void reserve(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        ReservableImpl.reserve(reserver, coordinator, data, RESERVED_BY);
    }

    public void release(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        ReservableImpl.release(reserver, coordinator, data, RESERVED_BY);
    }

    /**
     * SyncReservable passes the coordinator first, so these two only reorder the arguments onto
     * reserve and release.
     */
    public void syncReserve(Coordinator coordinator, ManagedObject managedObject) throws MoAccessException {
        reserve(managedObject, coordinator);
    }

    public void syncRelease(Coordinator coordinator, ManagedObject managedObject) throws MoAccessException {
        release(managedObject, coordinator);
    }

    public String getUserLabel(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ((StringAttribute) data.getAttribute(USER_LABEL)).getValue(coordinator);
    }

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException {
        // The label is checked against the bounds 128 and 0 before write access is taken, so a
        // refused label throws before the data joins the transaction.
        MoAttributeValidator.checkStringWithLength(userLabel, USER_LABEL, getType(), 128, 0);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ((StringAttribute) data.getAttribute(USER_LABEL)).setValue(userLabel);
    }

    /**
     * No response means the FRO is not there; a result other than 0 (the NSS OK) is a refusal.
     */
    protected static void checkResult(String type, boolean responded, int result, String request)
            throws MoAccessException {
        // Callers pass 0 as the result when nothing came back, so the code is only examined once
        // responded is true.
        if (!responded) {
            throw new FroNotAccessibleException(type, type + " fRo is not accessible.");
        }
        // Example: a result of 3 throws FroRequestFailedException with the text UNKNOWN RESULT
        // CODE: 3 and the request name, such as FRO delete.
        if (result != 0) {
            throw new FroRequestFailedException(type, request, "UNKNOWN RESULT CODE: " + result, result);
        }
    }
}
