/*
 * Keeps the single Synchronization MO under TransportNetwork and relays its attribute reads,
 * writes and reference actions to the NSS synchronization FRO through NssSyncProxy. Either
 * registerData on a first start or recover from stored MoData has to run first, because every
 * accessor joins the caller's transaction through data and works on the eight persistent
 * syncReference slots. Most attributes are not stored locally: each getter fetches the whole FRO
 * attribute set through retrieveFroAttributes and returns one field. Each setter sends one
 * request, treats a null reply as an unreachable FRO, and on success pushes a notification through
 * pushAVC. The reference actions keep the local slots in step with the FRO's unordered tables,
 * which mapIndexes2Mao matches by FRO id and the class number from moTypeName2FroClassNo.
 */
package se.elnolia.cello.sync;

import enea.ose.system.Signal;

import java.text.SimpleDateFormat;

import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.mao.TimeAndDateFormatException;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRemovedException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.sync.fropxy.NssChangeDegrCriteriaRsp;
import se.elnolia.cello.sync.fropxy.NssReadSyncAttrRsp;
import se.elnolia.cello.sync.fropxy.NssResetLossOfTrackingRsp;
import se.elnolia.cello.sync.fropxy.NssSyncPriorityChangeRsp;
import se.elnolia.cello.sync.fropxy.NssSyncProxy;
import se.elnolia.cello.sync.fropxy.NssSyncRefDeregisterRsp;
import se.elnolia.cello.sync.fropxy.NssSyncRefRegisterRsp;
import se.elnolia.cello.sync.fropxy.NssSynchSetFixedPositionRsp;
import se.elnolia.cello.sync.fropxy.NssSynchSetPtpFreqFeatureStateRsp;
import se.elnolia.cello.sync.fropxy.NssSynchSetPtpTimeFeatureStateRsp;
import se.elnolia.cello.sync.fropxy.NssSynchSetSfnInitTimeRsp;
import se.elnolia.cello.sync.fropxy.NssSynchSetTestModeRsp;
import se.elnolia.cello.sync.mom.Synchronization;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;

/**
 * This class handles the NSS Synchronization MO and its interface towards
 * the NSS synchronization FRO.
 */

public class SynchronizationMoImpl extends CelloMao implements SynchronizationMo {
    /**
     * Persistent attribute store of this MO; null until registerData or recover sets it, and the
     * accessors call handleTransaction on it before touching an attribute.
     */
    private MoData data;
    /**
     * Lazily created singleton, set only by instance(); it stays null when construction failed.
     */
    private static SynchronizationMoImpl instance = null;
    /**
     * Instance id of the one Synchronization MO, passed to the CelloMao constructor.
     */
    private static final String syncId = "1";
    /**
     * Persistent user label; it is stored only locally and never sent to the FRO.
     */
    private StringAttribute userLabel;
    /**
     * First of eight persistent slots, indexes 0 to 7 in retrieveRefArray and putRefArray; a null
     * slot is free, actionAddSyncRefResource fills a slot only after the FRO accepts the
     * registration, and actionRemoveSyncRefResource clears it only after the FRO accepts the
     * deregistration.
     */
    private ReferenceAttribute syncReference1;
    private ReferenceAttribute syncReference2;
    private ReferenceAttribute syncReference3;
    private ReferenceAttribute syncReference4;
    private ReferenceAttribute syncReference5;
    private ReferenceAttribute syncReference6;
    private ReferenceAttribute syncReference7;
    private ReferenceAttribute syncReference8;
    /**
     * Shared proxy for every FRO request; each send returns the response signal, and a null
     * response is turned into FroNotAccessibleException by checkSignal.
     */
    private static NssSyncProxy syncFroProxy = NssSyncProxy.instance();
    public static final int TRANSACTION_TIME_OUT_SECONDS = 15;
    /**
     * Shared sender for the pushAVC notifications that follow successful changes.
     */
    private static NotificationSender notificationSender = NotificationSender.instance();
    // NSS constants
    private static final int NSS_DEGRADATION_IS_NOT_FAULT = 0;
    /**
     * Only this value and NSS_DEGRADATION_IS_NOT_FAULT pass the range check in
     * setDegradationIsFault.
     */
    private static final int NSS_DEGRADATION_IS_FAULT = 1;
    private static final int NSS_SYSTEM_CLOCK_UNKNOWN_MODE = 0;
    private static final int NSS_SYSTEM_CLOCK_STARTUP_MODE = 1;
    private static final int NSS_SYSTEM_CLOCK_LOCKED_MODE = 2;
    private static final int NSS_SYSTEM_CLOCK_HOLD_OVER_MODE = 3;
    private static final int NSS_SYSTEM_CLOCK_FREERUNNING_MODE = 4;
    private static final int NSS_SYSTEM_CLOCK_FAILED_MODE = 5;
    private static final int NSS_SYSTEM_CLOCK_LOSS_OF_TRACKING_MODE = 6;
    private static final int NSS_SYSTEM_CLOCK_NOT_APPLICABLE = 7;
    /**
     * Activity codes from the FRO; getSyncRefActivity reports PRESENT_AND_INACTIVE for any slot it
     * cannot match to a FRO entry.
     */
    private static final int NSS_SYNCH_REF_PRESENT_AND_INACTIVE = 1;
    private static final int NSS_SYNCH_REF_PRESENT_AND_ACTIVE = 2;
    /**
     * Status codes from the FRO; getSyncRefStatus reports FAILED, value 0, for any slot it cannot
     * match.
     */
    private static final int NSS_SYNCH_REF_STATUS_FAILED = 0;
    private static final int NSS_SYNCH_REF_STATUS_DEGRADED = 1;
    private static final int NSS_SYNCH_REF_STATUS_LOSS_OF_TRACKING = 2;
    private static final int NSS_SYNCH_REF_STATUS_OK = 3;
    private static final int NSS_SYNCH_REF_PATH_A_FAILED = 4;
    private static final int NSS_SYNCH_REF_PATH_B_FAILED = 5;
    private static final int NSS_SYNCH_NOT_RELIABLE = 6;
    /**
     * Value 0 serves twice: mapIndexes2Mao skips FRO entries whose activity equals it, and
     * getSyncRefPriority returns it for unmatched slots.
     */
    private static final int NSS_SYNCH_REF_NON_EXISTING = 0;
    /**
     * Class numbers sent to the FRO with each reference; moTypeName2FroClassNo picks one from the
     * reservable's type, and the FRO tables identify a reference by this number together with its
     * FRO id.
     */
    private static final int NSS_REF_FROCLASS_PHYSICAL_PATH_TERM = 0;
    private static final int NSS_REF_FROCLASS_TU_DEDICATED = 1;
    private static final int NSS_REF_FROCLASS_IP_SYNC_REF = 2;
    private static final int NSS_REF_FROCLASS_GPS_SYNC_REF = 3;
    private static final int NSS_REF_FROCLASS_PKT_TIME_SYNC_REF = 4;
    private static final int NSS_REF_FROCLASS_PKT_FREQ_SYNC_REF = 5;
    private static final int NSS_REF_FROCLASS_HPTSI_SYNC_REF = 6;
    /**
     * FRO id used when registering for FRO notifications and returned by getPmFroId for every
     * register id.
     */
    private static final int NSS_SYNCHRONIZATION_FRO_ID = 1;
    /**
     * Names of the eight persistent reference attributes, shared by registerData, recover and the
     * MoData lookups.
     */
    private static final String SYNC_REFERENCE_1 = "syncReference1";
    private static final String SYNC_REFERENCE_2 = "syncReference2";
    private static final String SYNC_REFERENCE_3 = "syncReference3";
    private static final String SYNC_REFERENCE_4 = "syncReference4";
    private static final String SYNC_REFERENCE_5 = "syncReference5";
    private static final String SYNC_REFERENCE_6 = "syncReference6";
    private static final String SYNC_REFERENCE_7 = "syncReference7";
    private static final String SYNC_REFERENCE_8 = "syncReference8";
    /**
     * The two test modes setTestMode accepts; any other value raises ValueOutOfRangeException.
     */
    private static final int NSS_TESTMODE_DISABLED = 0;
    private static final int NSS_TESTMODE_ALWAYS_LOCK_TO_REF = 1;
    /**
     * Accepted values for both setPtpFreqFeatureState and setPtpTimeFeatureState.
     */
    private static final int NSS_SYNCH_PTP_FEATURE_DEACTIVATED = 0;
    private static final int NSS_SYNCH_PTP_FEATURE_ACTIVATED = 1;
    private static final int NSS_SYNCH_PTP_LICENCE_DISABLED = 0;
    private static final int NSS_SYNCH_PTP_LICENCE_ENABLED = 1;
    // MO data revisions
    private static final int MO_DATA_REVISION_3_1 = 3000;
    /**
     * Stamped on new data by registerData and checked by recover through MoDataRecoveryHelper.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_3_1;

    /**
     * Creates the MO on the first call and returns the same object afterwards; being synchronized,
     * concurrent first calls build only one. If the constructor throws MoNameAlreadyTakenException
     * the error is logged and null is returned, and instance stays null so the next call tries
     * again.
     */
    static synchronized SynchronizationMoImpl instance() {
        try {
            if (instance == null) {
                instance = new SynchronizationMoImpl();
            }
        } catch (MoNameAlreadyTakenException e) {
            MessageLog
                    .traceError(SynchronizationMoImpl.class,
                            "Crate instance of Synchronization MO failed", e);
        }
        return instance;
    }

    /**
     * Places the MO under the MO of the TransportNetwork singleton factory, with type
     * Synchronization and id syncId; data and the attribute fields stay unset until registerData
     * or recover runs.
     */
    private SynchronizationMoImpl() throws MoNameAlreadyTakenException {
        // Connect to TransportNetwork
        super(
                ((SingletonMoFactory)SynchronizationMoFactory.instance()
                .getMaoContext().getMoAccessor()
                .lookupFactory("TransportNetwork")).getMo(),
                "Synchronization",
                syncId,
                null,
                SynchronizationMoFactory.instance().getMaoContext());
    }

    /**
     * Creates and registers the persistent MO data, unless it already exists,
     * and registers the MO for FRO notifications.
     */

    synchronized void registerData() {
        // The null check turns the call into a no-op once data exists, whether from an earlier
        // call or from recover.
        if (data == null) {
            try {
                // A private transaction for the initial write, created with the 3600 value that
                // the trace below reports as seconds.
                Control control = getMaoContext().getTransactionFactory().create(3600);
                Coordinator coordinator = control.getCoordinator();
                MessageLog.trace(5, this.getClass(), "Cello_CMA txId = "
                        + coordinator.getTransactionID() + ", timeout = 3600 sec");

                // The MoData is tied to the new coordinator, and the attributes are registered on
                // it before it joins the transaction and commits.
                data = new MoData(getLocalDistinguishedName(), getType(), true,
                        coordinator);
                // The label starts as an empty string.
                userLabel = new StringAttribute("userLabel", true, "");
                data.registerPersistentAttr(userLabel);
                // Every reference slot starts null, which marks it free; actionAddSyncRefResource
                // later fills the first null slot it finds.
                syncReference1 = new ReferenceAttribute(SYNC_REFERENCE_1, false);
                syncReference1.setValue(null);
                data.registerPersistentAttr(syncReference1);
                syncReference2 = new ReferenceAttribute(SYNC_REFERENCE_2, false);
                syncReference2.setValue(null);
                data.registerPersistentAttr(syncReference2);
                syncReference3 = new ReferenceAttribute(SYNC_REFERENCE_3, false);
                syncReference3.setValue(null);
                data.registerPersistentAttr(syncReference3);
                syncReference4 = new ReferenceAttribute(SYNC_REFERENCE_4, false);
                syncReference4.setValue(null);
                data.registerPersistentAttr(syncReference4);
                syncReference5 = new ReferenceAttribute(SYNC_REFERENCE_5, false);
                syncReference5.setValue(null);
                data.registerPersistentAttr(syncReference5);
                syncReference6 = new ReferenceAttribute(SYNC_REFERENCE_6, false);
                syncReference6.setValue(null);
                data.registerPersistentAttr(syncReference6);
                syncReference7 = new ReferenceAttribute(SYNC_REFERENCE_7, false);
                syncReference7.setValue(null);
                data.registerPersistentAttr(syncReference7);
                syncReference8 = new ReferenceAttribute(SYNC_REFERENCE_8, false);
                syncReference8.setValue(null);
                data.registerPersistentAttr(syncReference8);
                // Register MO for FroProxy indications
                syncFroProxy.registerForNotifications(null, this,
                        NSS_SYNCHRONIZATION_FRO_ID);
                // Stamp the revision that recover later checks.
                data.setRevision(MO_DATA_REVISION_LATEST);
                // The new data joins the transaction for writing so it takes part in the commit
                // that follows.
                data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
                control.getTerminator().commit();
            } catch (TransactionRequiredException e) {
                MessageLog.traceError(this.getClass(),
                        "start of Synchronization failed", e);
            } catch (TransactionRolledBackException e) {
                MessageLog.traceError(this.getClass(),
                        "start of Synchronization failed", e);
            } catch (InactiveTransactionException e) {
                MessageLog.traceError(this.getClass(),
                        "start of Synchronization failed", e);
            } catch (MoAccessException e) {
                MessageLog.traceError(this.getClass(),
                        "start of Synchronization failed", e);
            }
        }
    }

    /**
     * Restart path used in place of registerData: takes the stored MoData, checks its revision and
     * that all nine attributes exist, then binds the fields to the stored attribute objects so the
     * accessors work on the persisted values. It also registers for FRO notifications, as
     * registerData does on a first start.
     */
    public void recover(MoData data) {
        this.data = data;
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        helper.assertAttribute("userLabel");
        helper.assertAttribute(SYNC_REFERENCE_1);
        helper.assertAttribute(SYNC_REFERENCE_2);
        helper.assertAttribute(SYNC_REFERENCE_3);
        helper.assertAttribute(SYNC_REFERENCE_4);
        helper.assertAttribute(SYNC_REFERENCE_5);
        helper.assertAttribute(SYNC_REFERENCE_6);
        helper.assertAttribute(SYNC_REFERENCE_7);
        helper.assertAttribute(SYNC_REFERENCE_8);
        // The casts rely on the stored attributes having the types registerData created.
        userLabel = (StringAttribute)data.getAttribute("userLabel");
        syncReference1 = (ReferenceAttribute)data
                .getAttribute(SYNC_REFERENCE_1);
        syncReference2 = (ReferenceAttribute)data
                .getAttribute(SYNC_REFERENCE_2);
        syncReference3 = (ReferenceAttribute)data
                .getAttribute(SYNC_REFERENCE_3);
        syncReference4 = (ReferenceAttribute)data
                .getAttribute(SYNC_REFERENCE_4);
        syncReference5 = (ReferenceAttribute)data
                .getAttribute(SYNC_REFERENCE_5);
        syncReference6 = (ReferenceAttribute)data
                .getAttribute(SYNC_REFERENCE_6);
        syncReference7 = (ReferenceAttribute)data
                .getAttribute(SYNC_REFERENCE_7);
        syncReference8 = (ReferenceAttribute)data
                .getAttribute(SYNC_REFERENCE_8);
        // Register MO for FroProxy indications
        syncFroProxy.registerForNotifications(null, this,
                NSS_SYNCHRONIZATION_FRO_ID);
    }

    /**
     * Always throws, so no transaction can remove this MO through delete.
     */
    public void delete(Coordinator co) throws UndeletableMoException {
        // The MO cannot be removed
        throw new UndeletableMoException(this);
    }

    /**
     * Every PM register id maps to the same FRO id; both arguments are ignored.
     */
    public int getPmFroId(String regId, Coordinator transaction) {
        return NSS_SYNCHRONIZATION_FRO_ID;
    }

    public String getType() {
        return "Synchronization";
    }

    /**
     * Read from the local persistent attribute within the caller's transaction, with no FRO
     * request.
     */
    public String getUserLabel(Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        return userLabel.getValue(transaction);
    }

    public void setUserLabel(String newUserLabel, Coordinator transaction)
            throws MoAccessException {
        // Length is checked against the Synchronization limits, maximum then minimum, before the
        // transaction is joined, so an invalid label fails without touching data.
        MoAttributeValidator.checkStringWithLength(newUserLabel,
                "userLabel", "Synchronization", Synchronization.USER_LABEL_MAX_LENGTH, Synchronization.USER_LABEL_MIN_LENGTH);
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        // Stored only locally; unlike the FRO-backed setters, no notification is pushed here.
        userLabel.setValue(newUserLabel);
    }

    /**
     * Fetches the full FRO attribute set and returns a single field; every FRO-backed getter works
     * this way, so each call costs one FRO round trip.
     */
    public int getDegradationIsFault(Coordinator transaction)
            throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        NssReadSyncAttrRsp rsp;
        // retrieveFroAttributes throws on a missing reply or a non-OK result, so rsp here is
        // always a successful response.
        rsp = retrieveFroAttributes(transaction);
        return rsp.getDegradationIsFault();
    }

    public void setDegradationIsFault(int newDegradationIsFault,
            Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        // Only 0 and 1 pass; for example 2 throws ValueOutOfRangeException before any FRO request
        // is sent.
        if (!(newDegradationIsFault == NSS_DEGRADATION_IS_NOT_FAULT || newDegradationIsFault == NSS_DEGRADATION_IS_FAULT)) {
            throw new ValueOutOfRangeException("degradationIsFault",
                    "Synchronization");
        }
        // The caller's transaction id travels with the request.
        NssChangeDegrCriteriaRsp rsp = syncFroProxy
                .sendChangeDegrCriteriaReq(transaction.getTransactionID(),
                        newDegradationIsFault);
        // A null response means no reply arrived and becomes FroNotAccessibleException.
        checkSignal(rsp);
        switch (rsp.getResult()) {
        case NssSyncProxy.NSS_SYNC_RESULT_OK:
            // The new value is announced only after the FRO reports success, boxed because pushAVC
            // takes Object values.
            notificationSender.pushAVC(
                    this, new String[] {"degradationIsFault"},
                    new Object[] {new Integer(newDegradationIsFault)},
                    transaction);
            break;
        // Any other result code becomes FroRequestFailedException carrying the proxy's message for
        // that code and the code itself.
        default:
            throw new FroRequestFailedException(this.getType(),
                    "NssSynchronizationFro7", "SetAttrReq: "
                            + syncFroProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    public int getNodeSystemClock(Coordinator transaction)
            throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        NssReadSyncAttrRsp rsp;
        rsp = retrieveFroAttributes(transaction);
        // Returns the FRO's clock mode code unchanged.
        return rsp.getNodeSystemClock();
    }

    public boolean getFixedPosition(Coordinator transaction)
            throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        NssReadSyncAttrRsp rsp;
        rsp = retrieveFroAttributes(transaction);
        return rsp.getFixedPosition();
    }

    public void setFixedPosition(boolean newFixedPosition,
            Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        // The boolean is converted with MaoFroTypeConverter to the int the request takes, while
        // the notification below carries the original boolean.
        NssSynchSetFixedPositionRsp rsp = syncFroProxy
                .sendNssSynchSetFixedPositionRsp(transaction
                        .getTransactionID(), MaoFroTypeConverter
                        .boolean2int(newFixedPosition));
        checkSignal(rsp);
        switch (rsp.getResult()) {
        case NssSyncProxy.NSS_SYNC_RESULT_OK:
            notificationSender.pushAVC(this,
                    new String[] {"fixedPosition"},
                    new Object[] {newFixedPosition}, transaction);
            break;
        default:
            throw new FroRequestFailedException(this.getType(),
                    "NssSynchronizationFro7",
                    "SetFixedPositionAttrReq: "
                            + syncFroProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    /**
     * Same full FRO read as the other getters, returning only the test mode.
     */
    public int getTestMode(Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        NssReadSyncAttrRsp rsp;
        rsp = retrieveFroAttributes(transaction);
        return rsp.getTestMode();
    }

    public void setTestMode(int newTestMode, Coordinator transaction)
            throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        // Only NSS_TESTMODE_DISABLED and NSS_TESTMODE_ALWAYS_LOCK_TO_REF pass; the check runs
        // after write access is taken but before the FRO is asked.
        if (!(newTestMode == NSS_TESTMODE_DISABLED || newTestMode == NSS_TESTMODE_ALWAYS_LOCK_TO_REF)) {
            throw new ValueOutOfRangeException("testMode", "Synchronization");
        }
        NssSynchSetTestModeRsp rsp = syncFroProxy.sendNssSynchSetTestModeRsp(
                transaction.getTransactionID(), newTestMode);
        checkSignal(rsp);
        switch (rsp.getResult()) {
        case NssSyncProxy.NSS_SYNC_RESULT_OK:
            notificationSender.pushAVC(
                    this, new String[] {"testMode"},
                    new Object[] {new Integer(newTestMode)}, transaction);
            break;
        default:
            throw new FroRequestFailedException(this.getType(),
                    "NssSynchronizationFro7", "SetTestModeAttrReq: "
                            + syncFroProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    /**
     * Returns the eight local slots in order, null for free ones, without asking the FRO.
     */
    public ManagedObject[] getSyncReference(Coordinator transaction)
            throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        // Read the references stored in the MO
        return retrieveRefArray(transaction);
    }

    /**
     * Reads the FRO tables, which are not in slot order, and maps them onto the eight local slots
     * so that entry j of the result belongs to slot j of getSyncReference.
     */
    public int[] getSyncRefPriority(Coordinator transaction)
            throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        NssReadSyncAttrRsp rsp;
        rsp = retrieveFroAttributes(transaction);
        int[] nssSyncRefActivity = rsp.getSyncRefActivity();
        int[] nssFroIds = rsp.getFroIds();
        int[] nssSyncRefPriority = rsp.getSyncRefPriority();
        int[] nssFroClassNos = rsp.getFroClassNumbers();

        ManagedObject[] syncReference = retrieveRefArray(transaction);
        // indexIntoNssTables[j] is the FRO table index for slot j, or -1 when the slot is empty,
        // not a SyncReservable, or has no FRO entry with a non-zero activity.
        int[] indexIntoNssTables = mapIndexes2Mao(syncReference,
                nssSyncRefActivity, nssFroIds, nssFroClassNos, transaction);
        // Build a return array with the values found for the mapped
        // positions. Add a zero for the rest of the positions.
        int[] retArray = new int[syncReference.length];
        for (int j = 0; j < syncReference.length; j++) {
            // Example: slots 0 and 1 map to FRO indexes 3 and 0 holding priorities 5 and 2, and
            // slots 2 to 7 map to -1; the result is 5, 2 and six zeros.
            if (indexIntoNssTables[j] == -1) {
                retArray[j] = NSS_SYNCH_REF_NON_EXISTING;
            } else {
                retArray[j] = nssSyncRefPriority[indexIntoNssTables[j]];
            }
        }
        return retArray;
    }

    public int[] getSyncRefActivity(Coordinator transaction)
            throws MoAccessException {
        // From the mapping table decide which MOs that should setup in the return
        // array
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        NssReadSyncAttrRsp rsp;
        rsp = retrieveFroAttributes(transaction);
        // Same mapping as getSyncRefPriority; only the value used for unmatched slots differs.
        int[] nssSyncRefActivity = rsp.getSyncRefActivity();
        int[] nssFroIds = rsp.getFroIds();
        int[] nssFroClassNos = rsp.getFroClassNumbers();

        ManagedObject[] syncReference = retrieveRefArray(transaction);
        int[] indexIntoNssTables = mapIndexes2Mao(syncReference,
                nssSyncRefActivity, nssFroIds, nssFroClassNos, transaction);
        // Build a return array with the values found for the mapped
        // positions. The rest of the positions are reported as inactive.

        int[] retArray = new int[syncReference.length];
        for (int j = 0; j < syncReference.length; j++) {
            // Unmatched slots, free ones included, report PRESENT_AND_INACTIVE, value 1, rather
            // than 0.
            if (indexIntoNssTables[j] == -1) {
                retArray[j] = NSS_SYNCH_REF_PRESENT_AND_INACTIVE;
            } else {
                retArray[j] = nssSyncRefActivity[indexIntoNssTables[j]];
            }
        }
        return retArray;
    }

    public int[] getSyncRefStatus(Coordinator transaction)
            throws MoAccessException {
        // Same mapping as getSyncRefPriority, picking values from the FRO status table instead.
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        NssReadSyncAttrRsp rsp;
        rsp = retrieveFroAttributes(transaction);
        int[] nssSyncRefActivity = rsp.getSyncRefActivity();
        int[] nssFroIds = rsp.getFroIds();
        int[] nssSyncRefStatus = rsp.getSyncRefStatus();
        int[] nssFroClassNos = rsp.getFroClassNumbers();
        ManagedObject[] syncReference = retrieveRefArray(transaction);
        int[] indexIntoNssTables = mapIndexes2Mao(syncReference,
                nssSyncRefActivity, nssFroIds, nssFroClassNos, transaction);
        // Build a return array with the values found for the mapped
        // positions. Add a zero for the rest of the positions.
        int[] retArray = new int[syncReference.length];
        for (int j = 0; j < syncReference.length; j++) {
            // Unmatched slots report NSS_SYNCH_REF_STATUS_FAILED, which is the zero the comment
            // above refers to.
            if (indexIntoNssTables[j] == -1) {
                retArray[j] = NSS_SYNCH_REF_STATUS_FAILED;
            } else {
                retArray[j] = nssSyncRefStatus[indexIntoNssTables[j]];
            }
        }
        return retArray;
    }

    /**
     * Reads the PTP frequency feature state through the full FRO read.
     */
    public int getPtpFreqFeatureState(Coordinator transaction)
            throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        NssReadSyncAttrRsp rsp;
        rsp = retrieveFroAttributes(transaction);
        return rsp.getPtpFreqFeatureState();
    }

    public void setPtpFreqFeatureState(int newPtpFreqFeatureState,
            Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        // Only the deactivated and activated values, 0 and 1, pass.
        if (!((newPtpFreqFeatureState == NSS_SYNCH_PTP_FEATURE_DEACTIVATED || newPtpFreqFeatureState == NSS_SYNCH_PTP_FEATURE_ACTIVATED))) {
            throw new ValueOutOfRangeException("ptpFreqFeatureState",
                    "Synchronization");
        }
        NssSynchSetPtpFreqFeatureStateRsp rsp = syncFroProxy
                .sendNssSynchSetPtpFreqFeatureStateRsp(transaction
                        .getTransactionID(), newPtpFreqFeatureState);
        checkSignal(rsp);
        switch (rsp.getResult()) {
        case NssSyncProxy.NSS_SYNC_RESULT_OK:
            notificationSender.pushAVC(this,
                    new String[] {"ptpFreqFeatureState"},
                    new Object[] {new Integer(newPtpFreqFeatureState)},
                    transaction);
            break;
        default:
            throw new FroRequestFailedException(this.getType(),
                    "NssSynchronizationFro7",
                    "SetPtpFreqFeatureStateAttrReq: "
                            + syncFroProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    /**
     * There is no setter for this value, so the license state comes only from the FRO.
     */
    public int getPtpFreqLicenseState(Coordinator transaction)
            throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        NssReadSyncAttrRsp rsp;
        rsp = retrieveFroAttributes(transaction);
        return rsp.getPtpFreqLicenseState();
    }

    public String getSfnInitializationTime(Coordinator transaction)
            throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        NssReadSyncAttrRsp rsp;
        rsp = retrieveFroAttributes(transaction);
        // Returned exactly as the FRO sends it.
        return rsp.getSfnInitializationTime();
    }

    public void setSfnInitializationTime(String newSfnInitializationTime,
            Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        // A badly formatted value throws TimeAndDateFormatException before any FRO request; a
        // valid one is sent and announced exactly as given, since validation returns its input
        // unchanged.
        String formattedTime = validateSfnInitializationTime(newSfnInitializationTime);

        NssSynchSetSfnInitTimeRsp rsp = syncFroProxy
                .sendNssSynchSetSfnInitTimeRsp(transaction.getTransactionID(),
                        formattedTime);
        checkSignal(rsp);
        switch (rsp.getResult()) {
        case NssSyncProxy.NSS_SYNC_RESULT_OK:
            notificationSender.pushAVC(this,
                    new String[] {"sfnInitializationTime"},
                    new Object[] {new String(formattedTime)}, transaction);
            break;
        default:
            throw new FroRequestFailedException(this.getType(),
                    "NssSynchronizationFro7", "setSfnInitializationTimeAttrReq: "
                            + syncFroProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    /**
     * Checks the text against the pattern yyyy-MM-dd'T'HH:mm:ss and returns it unchanged without
     * reformatting. DateFormat.parse(String) need not consume the whole string, so text after a
     * matching prefix is not rejected here. Any exception raised while parsing becomes
     * TimeAndDateFormatException naming the input and the MO type.
     */
    public String validateSfnInitializationTime(
            String SfnInitializationTimeFormat)
            throws TimeAndDateFormatException {
        try {
            // A new formatter is built on each call, so no formatter state is shared between
            // callers.
            SimpleDateFormat formatDate = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss");
            formatDate.parse(SfnInitializationTimeFormat);
            return SfnInitializationTimeFormat;
        } catch (Exception e) {
            throw new TimeAndDateFormatException(
                    "The SfnInitializationTime : "
                            + SfnInitializationTimeFormat
                            + " dosent follow <YYYY-MM-DD>T<hh:mm:ss> format "
                            + this.getType());
        }
    }

    public int getPtpTimeFeatureState(Coordinator transaction)
            throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        NssReadSyncAttrRsp rsp;
        rsp = retrieveFroAttributes(transaction);
        return rsp.getPtpTimeFeatureState();
    }

    public void setPtpTimeFeatureState(int newPtpTimeFeatureState,
            Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        // Only the deactivated and activated values, 0 and 1, pass; anything else throws before
        // the FRO is asked.
        if (!(newPtpTimeFeatureState == NSS_SYNCH_PTP_FEATURE_DEACTIVATED || newPtpTimeFeatureState == NSS_SYNCH_PTP_FEATURE_ACTIVATED)) {
            throw new ValueOutOfRangeException("ptpTimeFeatureState",
                    "Synchronization");
        }
        NssSynchSetPtpTimeFeatureStateRsp rsp = syncFroProxy
                .sendNssSynchSetPtpTimeFeatureStateRsp(transaction
                        .getTransactionID(), newPtpTimeFeatureState);
        checkSignal(rsp);
        switch (rsp.getResult()) {
        case NssSyncProxy.NSS_SYNC_RESULT_OK:
            notificationSender.pushAVC(this,
                    new String[] {"ptpTimeFeatureState"},
                    new Object[] {new Integer(newPtpTimeFeatureState)},
                    transaction);
            break;
        default:
            throw new FroRequestFailedException(this.getType(),
                    "NssSynchronizationFro7",
                    "SetPtpTimeFeatureStateAttrReq: "
                            + syncFroProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    public int getPtpTimeLicenseState(Coordinator transaction)
            throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        NssReadSyncAttrRsp rsp;
        rsp = retrieveFroAttributes(transaction);
        // Read-only from the FRO, like the frequency license state.
        return rsp.getPtpTimeLicenseState();
    }

    public int getPmMaxDelayVariation(Coordinator coordinator)
            throws MoAccessException {
        // Delegates to the CelloMao PM lookup by counter name; unlike the attribute getters, this
        // method itself does not call handleTransaction on data.
        return super.getPmAttribute("pmMaxDelayVariation", coordinator);
    }

    public int getPmHDelayVarBest10Pct(Coordinator coordinator)
            throws MoAccessException {
        return super.getPmAttribute("pmHDelayVarBest10Pct", coordinator);
    }

    public int getPmHDelayVarBest1Pct(Coordinator coordinator)
            throws MoAccessException {
        return super.getPmAttribute("pmHDelayVarBest1Pct", coordinator);
    }

    public int getPmHDelayVarBest50Pct(Coordinator coordinator)
            throws MoAccessException {
        return super.getPmAttribute("pmHDelayVarBest50Pct", coordinator);
    }

    public String[] getCurrentPmRegister(Coordinator coordinator)
            throws MoAccessException {
        // Delegates unchanged to CelloMao.
        return super.getCurrentPmRegister(coordinator);
    }

    /**
     * Registers a reference in a free slot with the given priority. Steps run in order: validate
     * input, find a free slot, check that priority and FRO identity are unused in the FRO tables,
     * reserve the reference, register it at the FRO, and only on success write the slot and
     * notify. Every rejection before syncReserve leaves the reference, the slots and the FRO
     * unchanged.
     */
    public void actionAddSyncRefResource(ManagedObject syncReferenceIn,
            int priority, Coordinator transaction) throws MoAccessException {
        boolean free = false;
        boolean used = false;
        boolean priorityUsed = false;
        boolean froIdUsed = false;
        // checkTransaction runs first, before data joins the transaction.
        MoAttributeValidator.checkTransaction(transaction);
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        ManagedObject reference = syncReferenceIn;
        if (syncReferenceIn == null) {
            throw new InvalidReferenceException("Synchronization",
                    syncReferenceIn);
        }
        // Only a SyncReservable can be reserved, and its FRO id and class number are needed later.
        if (!(syncReferenceIn instanceof SyncReservable)) {
            throw new InvalidReferenceException("Synchronization",
                    syncReferenceIn);
        }
        SyncReservable reference2 = (SyncReservable)syncReferenceIn;

        // Priorities run from 1 to 8, one per slot; for example 0 or 9 throws
        // PriorityOutOfRangeException.
        if (!((priority >= 1) && (priority <= 8))) {
            throw new PriorityOutOfRangeException("Synchronization", priority);
        }
        // check for free or used entries
        ManagedObject[] syncReference = retrieveRefArray(transaction);
        int i = 0;
        // Stops at the first slot holding this same object, compared by identity rather than
        // equals, or at the first null slot, whichever comes first.
        while ((i < 8) && (used == false) && (free == false)) {
            if (syncReference[i] == reference) {
                used = true;
            } else if (syncReference[i] == null) {
                free = true;
            }
            i++;
        }
        // The loop increments past the stopping slot, so this steps back to it. Example: slots 0
        // and 1 taken and slot 2 null, the loop ends with i at 3 and i becomes 2, the slot written
        // on success.
        i--;
        // Check if already registred
        if (used == true) {
            throw new AlreadyRegisteredException("Synchronization",
                    syncReferenceIn);
        }
        // Reached only when all eight slots are non-null and none holds this reference.
        if (free == false) {
            // All entries are taken
            throw new MaxNoOfRefRegisteredException("Synchronization");
        }

        // The FRO tables, not the local slots, decide whether the priority and the FRO identity
        // are already taken.
        NssReadSyncAttrRsp rspRead = retrieveFroAttributes(transaction);

        // Extract nssFroSyncAttributes.
        int[] nssSyncRefPriority = rspRead.getSyncRefPriority();
        int[] nssFroIds = rspRead.getFroIds();
        int[] nssFroClassNos = rspRead.getFroClassNumbers();
        int j = 0;
        // Checks the first eight FRO priority entries; an entry of 0 never clashes because
        // priority is at least 1 here.
        while ((j < 8) && (priorityUsed == false)) {
            if (nssSyncRefPriority[j] == priority) {
                priorityUsed = true;
            }
            j++;
        }
        j--;
        // Check that the priority is not already taken
        if (priorityUsed == true) {
            throw new PriorityAlreadyInUseException("Synchronization", priority);
        }
        int k = 0;
        // Get the NSS FRO class no
        int froClassNo = moTypeName2FroClassNo(reference2);
        // Get the FroId of the reservable
        int froId = reference2.getFroId(transaction);
        // A FRO entry clashes only when both FRO id and class number match. Example: FRO id 3 with
        // class 2 clashes with an entry holding 3 and 2, but not with one holding 3 and 5.
        while ((k < 8) && (froIdUsed == false)) {
            if ((nssFroIds[k] == froId)
                    && (nssFroClassNos[k] == froClassNo)) {
                froIdUsed = true;
            }
            k++;
        }
        k--;
        if (froIdUsed == true) {
            throw new NotUniqueFroIdException("Synchronization", froId);
        }
        // Now it is safe to reserve it in the original MO
        reference2.syncReserve(transaction, this);
        // Register at the FRO; reference and priority must be unique
        NssSyncRefRegisterRsp rspReg = syncFroProxy.sendRefRegisterReq(
                transaction.getTransactionID(), froClassNo, froId, priority);
        // A missing reply throws FroNotAccessibleException and any non-OK result throws
        // FroRequestFailedException, so the slot is written only on OK.
        checkSignal(rspReg);
        switch (rspReg.getResult()) {
        case NssSyncProxy.NSS_SYNC_RESULT_OK:
            // Write access is requested again before the slot attributes change.
            data.handleTransaction(transaction, MoData.WRITE_ACCESS);

            // Register it in the MO according to the mapping table
            syncReference[i] = syncReferenceIn;
            // Writes all eight slots back, with only slot i changed.
            putRefArray(syncReference);
            // Both values are read fresh: getSyncReference from the slots just written and
            // getSyncRefPriority from a new FRO read, which also maps the new reference's priority
            // into its slot.
            notificationSender.pushAVC(this,
                    new String[] {"syncReference", "syncRefPriority"},
                    new Object[] {getSyncReference(transaction),
                            convertIntToObjArray(getSyncRefPriority(transaction))},
                    transaction);
            break;
        default:
            throw new FroRequestFailedException(this.getType(),
                    "NssSynchronizationFro7", "ActionReq: "
                            + syncFroProxy.getResultMsg(rspReg.getResult()),
                    rspReg.getResult());
        }
        return;
    }

    /**
     * Deregisters a reference: finds its slot by identity, releases it in the reservable,
     * deregisters it at the FRO, and on success clears the slot and notifies with the new slot and
     * priority arrays.
     */
    public void actionRemoveSyncRefResource(
            ManagedObject syncReferenceIn,
            Coordinator transaction) throws MoAccessException {
        MoAttributeValidator.checkTransaction(transaction);
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        ManagedObject reference = syncReferenceIn;
        if (syncReferenceIn == null) {
            throw new InvalidReferenceException("Synchronization",
                    syncReferenceIn);
        }
        if (!(syncReferenceIn instanceof SyncReservable)) {
            throw new InvalidReferenceException("Synchronization",
                    syncReferenceIn);
        }
        SyncReservable reference2 = (SyncReservable)syncReferenceIn;

        boolean used = false;

        // check the mapping table
        ManagedObject[] syncReference = retrieveRefArray(transaction);
        int i = 0;
        while ((i < 8) && (used == false)) {
            if (syncReference[i] == reference) {
                used = true;
            }
            i++;
        }
        // Steps back to the matched slot; for a match in slot 4 the loop leaves i at 5 and this
        // makes it 4.
        i--;
        // Check that it is registered
        if (used == false) {
            throw new NotRegisteredException("Synchronization",
                    syncReferenceIn);
        }
        // Release it in the reservable itself
        reference2.syncRelease(transaction, this);

        // Get the FRO identity of the reference

        int froId2 = reference2.getFroId(transaction);
        // The FRO identifies the reference by class number and FRO id, the same pair used at
        // registration.
        int froClassNo2 = moTypeName2FroClassNo(reference2);

        // Deregister from FRO
        NssSyncRefDeregisterRsp rspDeReg = syncFroProxy
                .sendRefDeregisterReq(transaction.getTransactionID(),
                        froClassNo2, froId2);
        checkSignal(rspDeReg);
        switch (rspDeReg.getResult()) {
        case NssSyncProxy.NSS_SYNC_RESULT_OK:
            // Write access is requested again before the slot attributes change.
            data.handleTransaction(transaction, MoData.WRITE_ACCESS);
            // deregister in the MO according to the mapping table
            syncReference[i] = null;
            // Persists the cleared slot, which a later actionAddSyncRefResource can take if it is
            // the first null slot.
            putRefArray(syncReference);
            notificationSender.pushAVC(this,
                    new String[] {"syncReference", "syncRefPriority"},
                    new Object[] {getSyncReference(transaction),
                            convertIntToObjArray(getSyncRefPriority(transaction))},
                    transaction);
            break;
        default:
            throw new FroRequestFailedException(this.getType(),
                    "NssSynchronizationFro7", "ActionReq: "
                            + syncFroProxy.getResultMsg(rspDeReg.getResult()),
                    rspDeReg.getResult());

        }
    }

    // Parameter transaction may be null
    public void actionChangeSyncRefPriority(ManagedObject syncReferenceIn,
            int newPriority, Coordinator transaction) throws MoAccessException {

        MoAttributeValidator.checkTransaction(transaction);
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        ManagedObject reference = syncReferenceIn;
        if (syncReferenceIn == null) {
            throw new InvalidReferenceException("Synchronization",
                    syncReferenceIn);
        }
        if (!(syncReferenceIn instanceof SyncReservable)) {
            throw new InvalidReferenceException("Synchronization",
                    syncReferenceIn);
        }
        SyncReservable reference2 = (SyncReservable)syncReferenceIn;
        // Same 1 to 8 range as when adding a reference.
        if (!((newPriority >= 1) && (newPriority <= 8))) {
            throw new PriorityOutOfRangeException("Synchronization",
                    newPriority);
        }
        boolean used = false;
        boolean priorityUsed = false;

        ManagedObject[] syncReference = retrieveRefArray(transaction);
        int i = 0;
        // The reference must already hold a slot; the slot index is not used afterwards, since
        // priorities live only at the FRO.
        while ((i < 8) && (used == false)) {
            if (syncReference[i] == reference) {
                used = true;
            }
            i++;
        }
        i--;
        // Check that it is registered
        if (used == false) {
            throw new NotRegisteredException("Synchronization",
                    syncReferenceIn);
        }

        NssReadSyncAttrRsp rspRead = retrieveFroAttributes(transaction);
        // Extract nssFroSyncAttributes.
        int[] nssSyncRefPriority = rspRead.getSyncRefPriority();

        int j = 0;
        while ((j < 8) && (priorityUsed == false))

        {
            // The reference's own FRO entry is not excluded, so asking for the priority it already
            // has also throws PriorityAlreadyInUseException; for example a reference at priority 3
            // asked to move to 3 matches its own entry.
            if (nssSyncRefPriority[j] == newPriority) {
                priorityUsed = true;
            }
            j++;
        }
        j--;
        // Check that the priority is not already taken
        if (priorityUsed == true) {
            throw new PriorityAlreadyInUseException("Synchronization",
                    newPriority);
        }
        // Get the FroId of the reservable
        int froId = reference2.getFroId(transaction);
        // Get the NSS FRO class no
        int froClassNo = moTypeName2FroClassNo(reference2);

        // Change the priority at the FRO

        NssSyncPriorityChangeRsp rspReg = syncFroProxy
                .sendSyncPriorityChangeReq(transaction.getTransactionID(),
                        froClassNo, froId, newPriority);
        checkSignal(rspReg);
        switch (rspReg.getResult()) {
        case NssSyncProxy.NSS_SYNC_RESULT_OK:
            // Do not register it in the MO according to the mapping table
            String[] attributeNames = new String[] {"syncRefPriority"};
            // The priority array for the notification is re-read from the FRO after the change and
            // boxed for pushAVC.
            Object[] attributeValues = new Object[] {convertIntToObjArray(getSyncRefPriority(transaction))};
            // The pushAVC overload without a transaction is chosen when no transaction is given.
            if (transaction == null) {
                notificationSender.pushAVC(this, attributeNames,
                        attributeValues);
            } else {
                notificationSender.pushAVC(this, attributeNames,
                        attributeValues, transaction);
            }
            break;
        default:
            throw new FroRequestFailedException(this.getType(),
                    "NssSynchronizationFro7", "ActionReq: "
                            + syncFroProxy.getResultMsg(rspReg.getResult()),
                    rspReg.getResult());

        }
    }

    // Convert an int[] into an Integer[] array
    private Integer[] convertIntToObjArray(int[] priorityArray) {
        // Boxes each element in order; an empty input gives an empty array.
        Integer newArray[] = new Integer[priorityArray.length];
        for (int i = 0; i < newArray.length; i++) {
            int tmpInt = priorityArray[i];
            Integer tmpInteger = new Integer(tmpInt);
            newArray[i] = tmpInteger;
        }
        return newArray;
    }

    /**
     * Asks the FRO to reset loss of tracking for a registered reference; the local slots stay
     * untouched and no notification is pushed, since nothing stored changes.
     */
    public void actionResetLossOfTracking(ManagedObject syncReferenceIn,
            Coordinator transaction) throws MoAccessException {
        MoAttributeValidator.checkTransaction(transaction);
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        ManagedObject reference = syncReferenceIn;
        if (syncReferenceIn == null) {
            throw new InvalidReferenceException("Synchronization",
                    syncReferenceIn);
        }
        if (!(syncReferenceIn instanceof SyncReservable)) {
            throw new InvalidReferenceException("Synchronization",
                    syncReferenceIn);
        }
        SyncReservable reference2 = (SyncReservable)syncReferenceIn;

        boolean used = false;

        // check the mapping table
        ManagedObject[] syncReference = retrieveRefArray(transaction);
        int i = 0;
        while ((i < 8) && (used == false)) {
            if (syncReference[i] == reference) {
                used = true;
            }
            i++;
        }
        // i is stepped back to the matched slot but not used further; only the registration itself
        // is checked.
        i--;
        // Check that it is registered
        if (used == false) {
            throw new NotRegisteredException("Synchronization",
                    syncReferenceIn);
        }

        // Get the FroId of the reservable
        int froId = reference2.getFroId(transaction);
        // Get the NSS FRO class no
        int froClassNo = moTypeName2FroClassNo(reference2);

        // Request the reset at the FRO
        NssResetLossOfTrackingRsp rspReg = syncFroProxy
                .sendResetLossOfTrackingReq(transaction.getTransactionID(),
                        froClassNo, froId);
        // A missing reply or a non-OK result throws; OK returns with nothing else to do.
        checkSignal(rspReg);
        switch (rspReg.getResult()) {
        case NssSyncProxy.NSS_SYNC_RESULT_OK:
            // Nothing to update in the MO
            break;
        default:
            throw new FroRequestFailedException(this.getType(),
                    "NssSynchronizationFro7", "ActionReq: "
                            + syncFroProxy.getResultMsg(rspReg.getResult()),
                    rspReg.getResult());

        }
    }

    /**
     * Writes slots 0 to 7 from the array, so it needs at least eight entries; callers take write
     * access on data before calling it.
     */
    private void putRefArray(ManagedObject[] newValue) {
        syncReference1.setValue(newValue[0]);
        syncReference2.setValue(newValue[1]);
        syncReference3.setValue(newValue[2]);
        syncReference4.setValue(newValue[3]);
        syncReference5.setValue(newValue[4]);
        syncReference6.setValue(newValue[5]);
        syncReference7.setValue(newValue[6]);
        syncReference8.setValue(newValue[7]);
    }

    /**
     * Returns a new eight-entry array read within the transaction, so callers can change entries
     * before handing it to putRefArray.
     */
    private ManagedObject[] retrieveRefArray(Coordinator transaction)
            throws MoRemovedException {
        ManagedObject[] retArray = new ManagedObject[8];
        retArray[0] = syncReference1.getValue(transaction);
        retArray[1] = syncReference2.getValue(transaction);
        retArray[2] = syncReference3.getValue(transaction);
        retArray[3] = syncReference4.getValue(transaction);
        retArray[4] = syncReference5.getValue(transaction);
        retArray[5] = syncReference6.getValue(transaction);
        retArray[6] = syncReference7.getValue(transaction);
        retArray[7] = syncReference8.getValue(transaction);
        return retArray;
    }

    // Method that maps the unordered NSS arrays to the references of the MO.
    // Returns an array holding, for each reference, the index into the NSS
    // arrays where its activity, status and priority are found, or -1 if the
    // reference is not present.
    private int[] mapIndexes2Mao(ManagedObject[] syncReference,
            int[] nssSyncRefActivity, int[] nssFroIds, int[] nssFroClassNos,
            Coordinator transaction) throws MoAccessException {
        // Per-slot FRO ids and class numbers; entries for slots that are not a SyncReservable stay
        // 0 and are never compared.
        int[] myOwnFroIds = new int[syncReference.length];
        int[] myOwnFroClassNos = new int[syncReference.length];
        int[] indexIntoNssTables = new int[syncReference.length];
        //      check if each entry contains valid data
        for (int i = 0; i < syncReference.length; i++) {
            boolean ok = true;
            // A null slot fails instanceof, so free slots take the -1 branch.
            if (syncReference[i] instanceof SyncReservable) {
                // Calculate FroClassNo and FroId for every MO referred in NSS
                SyncReservable reservable = (SyncReservable)syncReference[i];
                myOwnFroIds[i] = reservable.getFroId(transaction);
                // Can throw InvalidReferenceException for an unknown reservable type, which aborts
                // the whole mapping.
                myOwnFroClassNos[i] = moTypeName2FroClassNo(reservable);
            } else {
                ok = false;
            }
            if (ok) {
                // Unusable index unless found in the NSS table
                indexIntoNssTables[i] = -1;
                // Try to find the FroId and froClassNo in the NSS table
                for (int j = 0; j < nssFroIds.length; j++) {
                    //If same id and classNo and the particular index is active
                    // somewhere then break with that NSS array index
                    if ((nssFroIds[j] == myOwnFroIds[i])
                            && (nssFroClassNos[j] == myOwnFroClassNos[i])
                            && (nssSyncRefActivity[j] != NSS_SYNCH_REF_NON_EXISTING)) {
                        // The first matching FRO entry wins. Example: slot 1 holds an
                        // IpSyncReference with FRO id 4, giving class 2; FRO tables with ids 7 and
                        // 4, classes 2 and 2, and activity 2 at index 1 map slot 1 to index 1.
                        indexIntoNssTables[i] = j;
                        break;
                    }
                }
            } else {
                // In case of invalid reference we just put -1 representing an
                // unusable index
                indexIntoNssTables[i] = -1;
            }

        }
        // Same length as syncReference, so callers index it by their slot index.
        return indexIntoNssTables;
    }

    /**
     * Reads the synchronization attributes from the FRO. A null transaction
     * is sent as transaction id 0.
     */

    private NssReadSyncAttrRsp retrieveFroAttributes(
            Coordinator transaction) throws FroNotAccessibleException,
            TransactionRequiredException, MoAccessException {
        NssReadSyncAttrRsp rsp;
        if (transaction == null) {
            rsp = syncFroProxy.sendReadAttributesReq(0);
        } else {
            rsp = syncFroProxy.sendReadAttributesReq(transaction
                    .getTransactionID());
        }
        // A null response and a non-OK result both throw, so callers can use the returned response
        // without further checks.
        checkSignal(rsp);
        switch (rsp.getResult()) {
        case NssSyncProxy.NSS_SYNC_RESULT_OK:
            // Nothing to do here
            break;
        default:
            throw new FroRequestFailedException(this.getType(),
                    "NssSynchronizationFro7", "GetAttrReq: "
                            + syncFroProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
        return rsp;
    }

    // This is a common utility method for checking if a signal is null,
    // meaning that no response was received from the FRO.
    private static void checkSignal(Signal signal)
            throws FroNotAccessibleException {

        // Static because it needs no MO state; the thrown exception names the MO type and the FRO.
        if (signal == null) {
            throw new FroNotAccessibleException("Synchronization",
                    "NssSynchronizationFro7");
        }
        return;
    }

    private int moTypeName2FroClassNo(SyncReservable reservable)
            throws MoAccessException {
        // Starts at the physical path class, which PDHSyncReference also maps to.
        int retNo = NSS_REF_FROCLASS_PHYSICAL_PATH_TERM;
        // The first matching type wins, so the order of these tests decides the class number for
        // an object that is an instance of more than one of these types.
        if (reservable instanceof TuSyncRefMo) {
            retNo = NSS_REF_FROCLASS_TU_DEDICATED;
        } else if (reservable instanceof IpSyncReference) {
            retNo = NSS_REF_FROCLASS_IP_SYNC_REF;
        } else if (reservable instanceof PDHSyncReference) {
            retNo = NSS_REF_FROCLASS_PHYSICAL_PATH_TERM;
        } else if (reservable instanceof GpsSyncRefMo) {
            retNo = NSS_REF_FROCLASS_GPS_SYNC_REF;
        } else if (reservable instanceof PacketTimeSyncRefMo) {
            retNo = NSS_REF_FROCLASS_PKT_TIME_SYNC_REF;
        } else if (reservable instanceof PacketFrequencySyncRefMo) {
            retNo = NSS_REF_FROCLASS_PKT_FREQ_SYNC_REF;
        } else if (reservable instanceof HptsiSyncRefMo) {
            retNo = NSS_REF_FROCLASS_HPTSI_SYNC_REF;
        } else {
            // Fail since type not recognized
            throw new InvalidReferenceException("Synchronization", reservable);
        }
        // One of the seven NSS_REF_FROCLASS values, 0 to 6.
        return retNo;
    }

}
