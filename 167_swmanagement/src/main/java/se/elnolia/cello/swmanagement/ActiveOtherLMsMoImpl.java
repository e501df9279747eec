/*
 * Keeps one lazily built MO with id "1" under SwManagementMoImpl.instance(). Its three reference
 * sequences live in a MoData that either recover hands in or registerData creates. One of these
 * two must run before any getter or setter, because they all dereference data. Getters read a
 * sequence under read access in the caller's transaction and return it as an MO array. Each setter
 * opens and commits a transaction of its own. Deletion is always refused.
 */
package se.elnolia.cello.swmanagement;

import java.util.Collection;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.swmanagement.suaccess.ActiveOtherLMsMoSU_Access;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The ActiveOtherLMs MO under SwManagement=1, which the node creates itself: the SwAllocations
 * that reserve it, the active load modules of loader Other (activeLMs) and those that the upgrade
 * sets (otherLoaderNameContents), kept in persistent MoData. Where the upgrade's table of other
 * loader names and paths is kept is in no file, so setActiveOtherLoaderNameLoadModules keeps the
 * load modules only.
 */
public class ActiveOtherLMsMoImpl extends ManagedObjectBase implements ActiveOtherLMsMoSU_Access {

    private static final String ID = "1";
    private static final String[] SUPPORTED_VERSIONS = { "SU_1" };
    private static final int MO_DATA_REVISION_LATEST = 1;

    private static ActiveOtherLMsMoImpl instance = null;

    private MoData data = null;
    private SequenceAttribute reservedBy = null;
    private SequenceAttribute otherLoaderNameContents = null;
    private SequenceAttribute activeLMs = null;

    /**
     * If the constructor throws MoNameAlreadyTakenException, the error is only traced and null is
     * returned. Since the field stays null, the next call tries again.
     */
    static synchronized ActiveOtherLMsMoImpl instance() {
        try {
            if (instance == null) {
                instance = new ActiveOtherLMsMoImpl();
            }
        } catch (MoNameAlreadyTakenException e) {
            MessageLog.traceError(ActiveOtherLMsMoImpl.class, "Create instance of ActiveOtherLMs MO failed", e);
        }
        return instance;
    }

    private ActiveOtherLMsMoImpl() throws MoNameAlreadyTakenException {
        super(SwManagementMoImpl.instance(), TYPE_NAME, ID, null);
    }

    /**
     * Takes the stored MoData as it is. The helper checks the revision against
     * MO_DATA_REVISION_LATEST and that all three sequences exist before the casts read them.
     */
    void recover(MoData recovered) {
        data = recovered;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute(RESERVED_BY);
        helper.assertAttribute(OTHER_LOADER_NAME_CONTENTS);
        helper.assertAttribute(ACTIVE_LMS);
        reservedBy = (SequenceAttribute) data.getAttribute(RESERVED_BY);
        otherLoaderNameContents = (SequenceAttribute) data.getAttribute(OTHER_LOADER_NAME_CONTENTS);
        activeLMs = (SequenceAttribute) data.getAttribute(ACTIVE_LMS);
    }

    /** Stores the MO's data on a node where none was recovered. */
    synchronized void registerData() {
        // Nothing happens when recover already supplied data, so calling this after recovery keeps
        // the stored values.
        if (data == null) {
            try {
                Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
                Coordinator transaction = control.getCoordinator();
                // The new data starts with three empty sequences, written under a transaction made
                // here and committed at once.
                data = new MoData(getLocalDistinguishedName(), getType(), true, transaction);
                reservedBy = new SequenceAttribute(RESERVED_BY, true);
                otherLoaderNameContents = new SequenceAttribute(OTHER_LOADER_NAME_CONTENTS, true);
                activeLMs = new SequenceAttribute(ACTIVE_LMS, true);
                data.registerPersistentAttr(reservedBy);
                data.registerPersistentAttr(otherLoaderNameContents);
                data.registerPersistentAttr(activeLMs);
                data.setRevision(MO_DATA_REVISION_LATEST);
                data.handleTransaction(transaction, MoData.WRITE_ACCESS);
                control.getTerminator().commit();
            } catch (Exception e) {
                MessageLog.traceError(getClass(), "start of ActiveOtherLMs failed", e);
            }
        }
    }

    public String getType() {
        return TYPE_NAME;
    }

    public String[] getSupportedVersions() {
        return SUPPORTED_VERSIONS;
    }

    public void delete(Coordinator coordinator) throws MoAccessException {
        throw new UndeletableMoException(this);
    }

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence(reservedBy, coordinator);
    }

    public ManagedObject getReservedSwAllocationMo(Coordinator coordinator) throws MoAccessException {
        ManagedObject[] reservers = getReservedBy(coordinator);
        // The first reserver is returned as the SwAllocation. The result is null when the sequence
        // is empty or yields null.
        return reservers == null || reservers.length == 0 ? null : reservers[0];
    }

    public ManagedObject[] getOtherLoaderNameContents(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence(otherLoaderNameContents, coordinator);
    }

    public ManagedObject[] getActiveLMs(Coordinator coordinator) throws MoAccessException {
        data.handleTransaction(coordinator, MoData.READ_ACCESS);
        return ReservableImpl.retrieveRefArrayFromSequence(activeLMs, coordinator);
    }

    public void setActiveOtherLoaderNameLoadModules(ManagedObject[] aLoadModules, Collection anOtherLoaderNamesAndPaths,
            boolean anIsTableToBeUpdated) throws MoAccessException {
        set(otherLoaderNameContents, aLoadModules);
    }

    public void setActiveLoadModules(ManagedObject[] anActiveLoadModules) throws MoAccessException {
        set(activeLMs, anActiveLoadModules);
    }

    /** Refers the sequence to the load modules, in a transaction of its own. */
    private void set(SequenceAttribute aSequence, ManagedObject[] aLoadModules) throws MoAccessException {
        // Each call commits its own transaction, separate from any of the caller's, so two setter
        // calls in a row make two independent commits.
        try {
            Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            data.handleTransaction(control.getCoordinator(), MoData.WRITE_ACCESS);
            // Every reference takes the sequence's own name. An empty array clears the sequence. A
            // null array throws NullPointerException at its length, which the catch below wraps as
            // MoAccessException.
            ReferenceAttribute[] refs = new ReferenceAttribute[aLoadModules.length];
            for (int i = 0; i < refs.length; i++) {
                refs[i] = new ReferenceAttribute(aSequence.getName(), false, aLoadModules[i]);
            }
            aSequence.setValue(refs);
            control.getTerminator().commit();
        } catch (MoAccessException e) {
            throw e;
        } catch (Exception e) {
            throw new MoAccessException(e.toString());
        }
    }
}
