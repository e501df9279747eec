/*
 * Client side of the NSS synchronization service: a lazily created singleton that sends request
 * signals to the service process and turns incoming fault indications into alarms on managed
 * objects. Each send method builds a request from a signal number and its int arguments. It looks
 * up the service process through init() when the shared op handle is null, then blocks in
 * SignalHelper.sendAndReceive for the typed response, and returns null if the lookup fails. The
 * name-server subscription made by subscribeService drives serviceAdded, which sends the
 * notification subscribe request, and serviceRemoved, which clears op so the next request looks
 * the process up again. Fault and fault-ceased indications arrive through the CMA signal port
 * observers registered in the constructor, and signalReceived routes them to AlarmHandler, using
 * the subscriptions map inherited from FroProxy to find the managed object for each fro id.
 */
package se.elnolia.cello.sync.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroEmptySignal;
import se.elnolia.cello.common.fropxy.FroFaultInd;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32U32U32U32;
import se.elnolia.cello.mao.AlarmHandler;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.sigutil.SignalObserver;
import se.elnolia.cello.support.sigutil.SignalPort;
import se.elnolia.cello.support.sigutil.SubscriptionObserver;

public class NssSyncProxy extends FroProxy implements SignalObserver,
        SubscriptionObserver {

    /**
     * Handle of the synchronization service process, shared by every send method. It is null until
     * init() finds the service, and serviceRemoved sets it back to null, which makes the next
     * request repeat the lookup.
     */
    private OseProcess op = null;

    public static final int NR_OF_SYNC_REF_RESOURCES = 8;

    public static final String NSS_SYNCHRONIZATION_FRO_SERVICE_REV_LSV155_2 = "NssSynchronizationFro-LSV155-2";

    /**
     * Equal to the service tag passed to the name-server subscription, so the lookup in init() and
     * the serviceAdded/serviceRemoved callbacks refer to the same service.
     */
    public static final String FRO_FACTORY_NAME = NSS_SYNCHRONIZATION_FRO_SERVICE_REV_LSV155_2;

    /**
     * Result codes that getResultMsg turns back into their constant names for tracing; 0 is the
     * only success value.
     */
    public static final int NSS_SYNC_RESULT_OK = 0;
    public static final int NSS_SYNC_DB_PROBLEMS_RESULT_NOT_OK = 1;
    public static final int NSS_SYNC_REF_ALREADY_REGISTERED_RESULT_NOT_OK = 2;
    public static final int NSS_SYNC_NO_CONNECTION_TO_SYNCREF_RESULT_NOT_OK = 3;
    public static final int NSS_SYNC_INVALID_SYNCREF_FROID_RESULT_NOT_OK = 4;
    public static final int NSS_SYNC_INVALID_SYNCREF_FROCLASS_RESULT_NOT_OK = 5;
    public static final int NSS_SYNC_ALREADY_MAX_NO_OF_REFERENCES_RESULT_NOT_OK = 6;
    public static final int NSS_SYNC_SW_ERROR_RESULT_NOT_OK = 7;
    public static final int NSS_SYNC_NON_TRASACTIONAL_OPERATION_RESULT_NOT_OK = 8;
    public static final int NSS_SYNC_ANOTHER_TRANSACTION_ACTIVE_RESULT_NOT_OK = 9;
    public static final int NSS_SYNC_TRANSACTION_REGISTRATION_FAILED_RESULT_NOT_OK = 10;
    public static final int NSS_SYNC_CAN_NOT_SET_SFN_INTITIALIZATION_TIME_RESULT_NOT_OK = 11;
    public static final int NSS_SYNC_INVALID_APN_RESULT_NOT_OK = 12;

    public static final int RECEIVE_TIMEOUT_MILLIS = 15 * 1000; // 15 seconds

    /**
     * Single shared proxy; it is created on the first call to instance() and never replaced.
     */
    private static NssSyncProxy instance = null;

    /**
     * Its OseProcess is named as the sender of the notification subscribe request, so the service
     * knows where to deliver its indications.
     */
    private SignalPort signalPort = PortManager.instance();
    /**
     * The three fault indication classes are registered on this port in the constructor, which is
     * how they reach signalReceived.
     */
    private CmaSignalPort cmaSignalPort = CmaPortManager.instance();

    /**
     * Specific problem values whose fault indications are raised as with-info alarms in
     * signalReceived; other values use the plain fault form.
     */
    public static final int NSS_SYNCH_REF_EXCESSIVE_WANDER = 15;
    public static final int NSS_SYNCH_CLOCK_CALIBRATION_EXPIRY_SOON = 9;

    // --------------------------------
    // OUT SIGNALS
    // --------------------------------

    public NssReadSyncAttrRsp sendReadAttributesReq(int froId) {
        // The request holds the signal number followed by the fro id as a single u32 word. It is
        // built before the lookup, so it is simply discarded when init() fails.
        FroReqU32 req = new FroReqU32(643584, froId);
        NssReadSyncAttrRsp rsp = null;

        // The lookup runs only when op is null, so after one successful init the later calls go
        // straight to the send until serviceRemoved clears op.
        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }
        // Blocks for the reply; the cast relies on sendAndReceive returning an instance of the
        // class passed as its last argument.
        rsp = (NssReadSyncAttrRsp) SignalHelper.sendAndReceive(this.op, req,
                NssReadSyncAttrRsp.class);

        return rsp;
    }

    /**
     * Registers a sync reference without a resource id type (014's copy of this proxy, joined):
     * transaction id, reference FRO id, reference FRO class, priority.
     */
    public NssSyncRefRegisterRsp sendRefRegisterReq(int froId, int syncRefFroId, int syncRefFroClass,
            int syncRefStatusPriority) {
        // Words go in the order fro id, reference fro id, reference fro class, priority, after
        // signal number 643586.
        FroReqU32U32U32U32 request = new FroReqU32U32U32U32(643586, froId, syncRefFroId, syncRefFroClass,
                syncRefStatusPriority);
        if (this.op == null) {
            if (init() == false) {
                return null;
            }
        }
        return (NssSyncRefRegisterRsp) SignalHelper.sendAndReceive(this.op, request,
                NssSyncRefRegisterRsp.class);
    }

    /**
     * Uses the same signal number, 643586, as the overload above but sends five words instead of
     * four: fro id, fro class, resource id, resource id type, priority. The two overloads differ
     * only in word count and layout.
     */
    public NssSyncRefRegisterRsp sendRefRegisterReq(int froId, int froClass,
            int resourceId, int resourceIdType, int priority) {

        FroReqU32U32U32U32U32 req = new FroReqU32U32U32U32U32(643586, froId, froClass,
                resourceId, resourceIdType, priority);
        NssSyncRefRegisterRsp rsp = null;

        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }
        rsp = (NssSyncRefRegisterRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssSyncRefRegisterRsp.class);
        return rsp;
    }

    public NssSyncRefDeregisterRsp sendRefDeregisterReq(int froId,
            int froClass, int resourceId) {

        // Deregistration identifies the reference by fro id, fro class and resource id; it does
        // not carry the resource id type or priority given at registration.
        FroReqU32U32U32 req = new FroReqU32U32U32(643588, froId,
                froClass, resourceId);
        NssSyncRefDeregisterRsp rsp = null;

        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }
        rsp = (NssSyncRefDeregisterRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssSyncRefDeregisterRsp.class);
        return rsp;
    }

    public NssSyncPriorityChangeRsp sendSyncPriorityChangeReq(int froId,
            int froClass, int resourceId, int priority) {

        // Same three identifying words as deregistration, followed by the new priority as the
        // fourth word.
        FroReqU32U32U32U32 req = new FroReqU32U32U32U32(643590, froId,
                froClass, resourceId, priority);
        NssSyncPriorityChangeRsp rsp = null;

        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }
        rsp = (NssSyncPriorityChangeRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssSyncPriorityChangeRsp.class);
        return rsp;
    }

    public NssResetLossOfTrackingRsp sendResetLossOfTrackingReq(int froId,
            int froClass, int resourceId) {

        // The word layout matches deregistration (fro id, fro class, resource id) but with its own
        // signal number.
        FroReqU32U32U32 req = new FroReqU32U32U32(643592, froId,
                froClass, resourceId);
        NssResetLossOfTrackingRsp rsp = null;

        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }

        rsp = (NssResetLossOfTrackingRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssResetLossOfTrackingRsp.class);
        return rsp;
    }

    public NssSynchSetTimeHoldoverAlarmRsp sendNssSynchSetTimeHoldoverAlarmReq(
            int froId, int holdover_limit,
            int crossing_alarm_threshold) {

        // Both limits are passed through as ints in the order holdover limit, then crossing alarm
        // threshold; no range check is made on this side.
        FroReqU32U32U32 req = new FroReqU32U32U32(643620,
                froId, holdover_limit, crossing_alarm_threshold);
        NssSynchSetTimeHoldoverAlarmRsp rsp = null;

        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }

        rsp = (NssSynchSetTimeHoldoverAlarmRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssSynchSetTimeHoldoverAlarmRsp.class);
        return rsp;
    }

    public NssSynchSetFreqHoldoverAlarmRsp sendNssSynchSetFreqHoldoverAlarmReq(
            int froId, int expected_degradation_time,
            int class_c_degradation_criteria) {

        // Same three-word layout as the time holdover request: fro id, expected degradation time,
        // class C degradation criteria.
        FroReqU32U32U32 req = new FroReqU32U32U32(643622,
                froId, expected_degradation_time,
                class_c_degradation_criteria);
        NssSynchSetFreqHoldoverAlarmRsp rsp = null;

        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }
        rsp = (NssSynchSetFreqHoldoverAlarmRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssSynchSetFreqHoldoverAlarmRsp.class);

        return rsp;
    }

    public NssChangeDegrCriteriaRsp sendChangeDegrCriteriaReq(int froId,
            int maxLevel) {
        // Only the fro id and the new maximum level are sent; the service reports acceptance or
        // rejection in the response.
        FroReqU32U32 req = new FroReqU32U32(643594, froId,
                maxLevel);
        NssChangeDegrCriteriaRsp rsp = null;
        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }

        rsp = (NssChangeDegrCriteriaRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssChangeDegrCriteriaRsp.class);
        return rsp;
    }

    public NssSynchSetTestModeRsp sendNssSynchSetTestModeRsp(int froId,
            int testMode) {
        // Unlike the FroReq-based methods, this request type supplies its own signal number, so
        // none is passed here; the same holds for the other typed Req classes below.
        NssSynchSetTestModeReq req = new NssSynchSetTestModeReq(froId, testMode);
        NssSynchSetTestModeRsp rsp = null;

        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }

        rsp = (NssSynchSetTestModeRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssSynchSetTestModeRsp.class);
        return rsp;
    }

    public NssSynchSetPtpFreqFeatureStateRsp sendNssSynchSetPtpFreqFeatureStateRsp(
            int froId, int ptpState) {
        NssSynchSetPtpFreqFeatureStateReq req = new NssSynchSetPtpFreqFeatureStateReq(
                froId, ptpState);
        NssSynchSetPtpFreqFeatureStateRsp rsp = null;

        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }

        rsp = (NssSynchSetPtpFreqFeatureStateRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssSynchSetPtpFreqFeatureStateRsp.class);
        return rsp;
    }

    public NssSynchSetSfnInitTimeRsp sendNssSynchSetSfnInitTimeRsp(int froId,
            String sfnInitTime) {
        // The SFN initialization time string is handed unchanged to the request class, which does
        // any encoding; no format check happens in this method.
        NssSynchSetSfnInitTimeReq req = new NssSynchSetSfnInitTimeReq(froId,
                sfnInitTime);
        NssSynchSetSfnInitTimeRsp rsp = null;

        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }

        rsp = (NssSynchSetSfnInitTimeRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssSynchSetSfnInitTimeRsp.class);
        return rsp;
    }

    public NssSynchSetPtpTimeFeatureStateRsp sendNssSynchSetPtpTimeFeatureStateRsp(
            int froId, int ptpState) {
        NssSynchSetPtpTimeFeatureStateReq req = new NssSynchSetPtpTimeFeatureStateReq(
                froId, ptpState);
        NssSynchSetPtpTimeFeatureStateRsp rsp = null;

        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }

        rsp = (NssSynchSetPtpTimeFeatureStateRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssSynchSetPtpTimeFeatureStateRsp.class);
        return rsp;
    }

    public NssSynchSetSyncEFeatureStateRsp sendNssSynchSetSyncEFeatureStateRsp(
            int froId, int syncEState) {
        NssSynchSetSyncEFeatureStateReq req = new NssSynchSetSyncEFeatureStateReq(
                froId, syncEState);
        NssSynchSetSyncEFeatureStateRsp rsp = null;

        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }

        rsp = (NssSynchSetSyncEFeatureStateRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssSynchSetSyncEFeatureStateRsp.class);

        return rsp;
    }

    public NssSynchSetFixedPositionRsp sendNssSynchSetFixedPositionRsp(
            int froId, int fixedPosition) {
        NssSynchSetFixedPositionReq req = new NssSynchSetFixedPositionReq(
                froId, fixedPosition);
        NssSynchSetFixedPositionRsp rsp = null;

        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }

        rsp = (NssSynchSetFixedPositionRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssSynchSetFixedPositionRsp.class);

        return rsp;
    }

    public NssSynchChangeSelectionProcessModeRsp sendNssSynchChangeSelectionProcessModeRsp(
            int froId, int mode) {
        // Mode is sent as the second word after the fro id, without validation.
        FroReqU32U32 req = new FroReqU32U32(643616,
                froId, mode);
        NssSynchChangeSelectionProcessModeRsp rsp = null;

        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }

        rsp = (NssSynchChangeSelectionProcessModeRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssSynchChangeSelectionProcessModeRsp.class);

        return rsp;
    }

    public NssSynchChangeMinQualityLevelRsp sendNssSynchChangeTelecomStdAndQualityLevelRsp(
            int froId, int telcomStandard, int qualityLevel) {

        // The telecom standard goes before the quality level. The response class is the
        // min-quality-level one, which sendAndReceive uses to select the reply.
        FroReqU32U32U32 req = new FroReqU32U32U32(643618,
                froId, telcomStandard, qualityLevel);
        NssSynchChangeMinQualityLevelRsp rsp = null;

        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }

        rsp = (NssSynchChangeMinQualityLevelRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssSynchChangeMinQualityLevelRsp.class);
        return rsp;
    }

    public NssSyncRefRegisterQlRefRsp sendRefRegisterQlRefReq(int froId,
            int froClass, int resourceId, int resourceIdType, int priority,
            int qualityLevel, int extendedQualityLevel) {

        // Extends the five-word registration layout with quality level and extended quality level,
        // seven words in all, under its own signal number.
        FroReqU32U32U32U32U32U32U32 req = new FroReqU32U32U32U32U32U32U32(643612, froId,
                froClass, resourceId, resourceIdType, priority, qualityLevel,
                extendedQualityLevel);

        NssSyncRefRegisterQlRefRsp rsp = null;

        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }

        rsp = (NssSyncRefRegisterQlRefRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssSyncRefRegisterQlRefRsp.class);
        return rsp;
    }

    public NssSynchChangeSyncRefResourceQualityRsp sendChangeSyncRefResourceQlReq(
            int froId, int froClass, int resourceId, int resourceIdType,
            int qualityLevel) {

        // Identifies the reference with the same four words as quality-level registration and
        // replaces only its quality level.
        FroReqU32U32U32U32U32 req = new FroReqU32U32U32U32U32(643614,
                froId, froClass, resourceId, resourceIdType, qualityLevel);

        NssSynchChangeSyncRefResourceQualityRsp rsp = null;

        if (this.op == null) {
            if (init() == false) {
                return rsp;
            }
        }

        rsp = (NssSynchChangeSyncRefResourceQualityRsp) SignalHelper
                .sendAndReceive(
                        this.op,
                        req,
                        NssSynchChangeSyncRefResourceQualityRsp.class);
        return rsp;
    }

    /**
     * Unlike the request methods, this always calls init(), even when op is already set, so op is
     * refreshed from the name server each time. If the lookup fails, nothing is sent and the
     * caller is not told.
     */
    public void sendSynchNotifSubscribeReq() {
        FroEmptySignal req = new FroEmptySignal(643596);
        OseProcess port = null;
        if (init() == false) {
            return;
        }
        port = this.signalPort.getOseProcess();
        // Fire-and-forget: no response is awaited. The sender is set to the shared signal port's
        // process so later indications are delivered there and not to the caller.
        SignalHelper.sendWithSender(this.op, port, req);
    }

    // --------------------------------
    // IN SIGNALS
    // --------------------------------
    public void signalReceived(InSignal signal) {

        // Both fault classes are read through FroFaultInd for the fro id and specific problem, so
        // both must be castable to it.
        if ((signal instanceof NssSynchFaultInd)
                || (signal instanceof NssSynchFaultWithInfoInd)) {
            int froId = ((FroFaultInd) signal).getFroId();
            // Indications for fro ids that have no entry in the inherited subscriptions map are
            // dropped without an alarm.
            ManagedObject mo = (ManagedObject) this.subscriptions.get(new Integer(froId));

            if (mo != null) {

                int specificProblem = ((FroFaultInd) signal).getSpecificProblem();

                // these problems carry additional info
                if ((specificProblem == NSS_SYNCH_CLOCK_CALIBRATION_EXPIRY_SOON)
                        || (specificProblem == NSS_SYNCH_REF_EXCESSIVE_WANDER)) {
                    // The alarm form is chosen by specific problem, not by signal class. For
                    // example, a specific problem of 15 or 9 takes this with-info cast, while any
                    // other value, such as 3, takes the plain fault cast below.
                    AlarmHandler.addNonGenericAlarm((NssSynchFaultWithInfoInd) signal,
                            this.getClass().getName(), mo);
                } else {
                    AlarmHandler.addNonGenericAlarm((NssSynchFaultInd) signal,
                            this.getClass().getName(), mo);
                }
            }
        } else if (signal instanceof NssSynchFaultCeasedInd) {
            // The fro id is looked up the same way as for raised faults, so a ceased indication
            // only clears an alarm on a subscribed managed object.
            int froId = ((NssSynchFaultCeasedInd) signal).getFroId();
            ManagedObject mo = (ManagedObject) this.subscriptions.get(new Integer(froId));

            int specificProblem = ((NssSynchFaultCeasedInd) signal).getSpecificProblem();
            if (mo != null) {

                // The alarm to clear is identified by the specific problem together with the
                // ceased signal's number and the managed object.
                AlarmHandler.clearNonGenericAlarm(
                        specificProblem,
                        ((NssSynchFaultCeasedInd) signal).getSignalNumber(),
                        mo);
            }
        }

    }

    public void serviceAdded(String serviceTag) {
        MessageLog.trace(
                5,
                this.getClass(),
                "serviceAdded(), serviceTag: " + serviceTag);

        // Each time the service appears, for example after a restart, a fresh notification
        // subscription is sent, which also refreshes op through init().
        sendSynchNotifSubscribeReq();
    }

    public void serviceRemoved(String serviceTag) {
        MessageLog.trace(
                5,
                this.getClass(),
                "serviceRemoved(), serviceTag: " + serviceTag);

        // Clearing op before the superclass handling forces the next request to look the service
        // up again rather than use a stale process handle.
        this.op = null;
        super.serviceRemoved(serviceTag);
    }

    public void subscribeService() {
        MessageLog.trace(5, this.getClass(), "subscribeService() ");
        // After this registration the name server drives serviceAdded and serviceRemoved for this
        // service tag.
        OseNameServer.addSubscriptionObserver(NSS_SYNCHRONIZATION_FRO_SERVICE_REV_LSV155_2,
                this);
    }

    public void registerInSignalPort() {
        // Only these three classes are observed, so they are the only signals signalReceived ever
        // branches on.
        cmaSignalPort.addSignalObserver(this, NssSynchFaultInd.class);

        cmaSignalPort.addSignalObserver(this, NssSynchFaultWithInfoInd.class);

        cmaSignalPort.addSignalObserver(this, NssSynchFaultCeasedInd.class);
    }

    /**
     * Each element is narrowed by a plain cast, which keeps the low 32 bits. For example,
     * 4294967297L becomes 1 and 2147483648L becomes -2147483648. An empty array gives an empty
     * array; a null array throws NullPointerException on arg.length.
     */
    public static int[] castLongArrayToIntArray(long[] arg) {
        int argInt[] = new int[arg.length];

        for (int i = 0; i < arg.length; i++) {
            argInt[i] = (int) arg[i];
        }
        return argInt;
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances and register the signal
     * observers twice.
     */
    public static synchronized NssSyncProxy instance() {

        if (instance == null) {
            instance = new NssSyncProxy();
        }
        return instance;
    }

    /**
     * Observers are registered here, once per instance, so indications start flowing to
     * signalReceived as soon as the singleton exists, before any request is sent.
     */
    private NssSyncProxy() {
        registerInSignalPort();
    }

    public String getResultMsg(int result) {
        String msg;

        // Each known code maps to its constant's name. Any other value, for example 13 or -1,
        // falls to the default and yields "UNKNOWN RESULT CODE: 13" or "UNKNOWN RESULT CODE: -1".
        switch (result) {
        case NSS_SYNC_RESULT_OK:
            msg = "NSS_SYNC_RESULT_OK";
            break;
        case NSS_SYNC_DB_PROBLEMS_RESULT_NOT_OK:
            msg = "NSS_SYNC_DB_PROBLEMS_RESULT_NOT_OK";
            break;
        case NSS_SYNC_REF_ALREADY_REGISTERED_RESULT_NOT_OK:
            msg = "NSS_SYNC_REF_ALREADY_REGISTERED_RESULT_NOT_OK";
            break;
        case NSS_SYNC_NO_CONNECTION_TO_SYNCREF_RESULT_NOT_OK:
            msg = "NSS_SYNC_NO_CONNECTION_TO_SYNCREF_RESULT_NOT_OK";
            break;
        case NSS_SYNC_INVALID_SYNCREF_FROID_RESULT_NOT_OK:
            msg = "NSS_SYNC_INVALID_SYNCREF_FROID_RESULT_NOT_OK";
            break;
        case NSS_SYNC_INVALID_SYNCREF_FROCLASS_RESULT_NOT_OK:
            msg = "NSS_SYNC_INVALID_SYNCREF_FROCLASS_RESULT_NOT_OK";
            break;
        case NSS_SYNC_ALREADY_MAX_NO_OF_REFERENCES_RESULT_NOT_OK:
            msg = "NSS_SYNC_ALREADY_MAX_NO_OF_REFERENCES_RESULT_NOT_OK";
            break;
        case NSS_SYNC_SW_ERROR_RESULT_NOT_OK:
            msg = "NSS_SYNC_SW_ERROR_RESULT_NOT_OK";
            break;
        case NSS_SYNC_NON_TRASACTIONAL_OPERATION_RESULT_NOT_OK:
            msg = "NSS_SYNC_NON_TRASACTIONAL_OPERATION_RESULT_NOT_OK";
            break;
        case NSS_SYNC_ANOTHER_TRANSACTION_ACTIVE_RESULT_NOT_OK:
            msg = "NSS_SYNC_ANOTHER_TRANSACTION_ACTIVE_RESULT_NOT_OK";
            break;
        case NSS_SYNC_TRANSACTION_REGISTRATION_FAILED_RESULT_NOT_OK:
            msg = "NSS_SYNC_TRANSACTION_REGISTRATION_FAILED_RESULT_NOT_OK";
            break;
        case NSS_SYNC_CAN_NOT_SET_SFN_INTITIALIZATION_TIME_RESULT_NOT_OK:
            msg = "NSS_SYNC_CAN_NOT_SET_SFN_INTITIALIZATION_TIME_RESULT_NOT_OK";
            break;
        case NSS_SYNC_INVALID_APN_RESULT_NOT_OK:
            msg = "NSS_SYNC_INVALID_APN_RESULT_NOT_OK";
            break;
        default:
            msg = "UNKNOWN RESULT CODE: " + result;
            break;
        }

        return msg;
    }

    private boolean init() {

        // op is overwritten even when the lookup fails, so a failed init leaves op null and the
        // next request tries again.
        this.op = OseNameServer.lookup(FRO_FACTORY_NAME);
        if (this.op == null) {
            MessageLog.trace(5, this.getClass(), "init() , service name : "
                    + FRO_FACTORY_NAME + " op = null ");
            return false;
        } else {
            // The trace includes the found process id, which is the only record of which process
            // the requests will go to.
            MessageLog.trace(5, this.getClass(), "init() , service name : "
                    + FRO_FACTORY_NAME + " op: " + this.op.getPID());
            return true;
        }
    }

}
