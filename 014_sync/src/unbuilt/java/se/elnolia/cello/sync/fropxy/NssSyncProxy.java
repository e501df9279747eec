/*
 * Client-side proxy for the NSS synchronization FRO, held as one lazily created instance. Each
 * request method builds a request signal and makes sure op holds the FRO process, using init on
 * first use or after the service is removed. It then blocks in SignalHelper.sendAndReceive for the
 * reply class, which it loads once and caches in a static Class field. Fault, fault-with-info and
 * fault-ceased indications, registered on the CMA port by the constructor, arrive in
 * signalReceived and become alarms on the ManagedObject mapped to the FRO id in the inherited
 * subscriptions map. Name-server callbacks clear op when the service goes away and resend the
 * notification subscription when it appears.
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
import se.elnolia.cello.mao.AlarmHandler;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.sigutil.SignalObserver;
import se.elnolia.cello.support.sigutil.SignalPort;
import se.elnolia.cello.support.sigutil.SubscriptionObserver;

/**
 * It is proxy towards the NSS Synch Fro (NsS Synchronization fro). This Fro
 * manages Synch Reference resources associated to any Fro which requires
 * synchronization. Each FRO can have one or more Synch refernce resources.
 */
public class NssSyncProxy extends FroProxy implements SignalObserver, SubscriptionObserver {
	/**
	 * FRO process, null until init succeeds and set back to null by serviceRemoved. Every request
	 * method treats null as a cue to look the service up again.
	 */
	private OseProcess op = null;

	/**
	 * Entry count of each of the five arrays read by NssReadSyncAttrRsp.initReceive.
	 */
	public static final int NR_OF_SYNC_REF_RESOURCES = 8;
	public static final String NSS_SYNCHRONIZATION_FRO_SERVICE_REV_7 = "NssSynchronizationFro7";
	
	/**
	 * Same string as the service name. This copy is used for the name-server subscription, the
	 * other one for the lookup in init.
	 */
	public static final String FRO_FACTORY_NAME = "NssSynchronizationFro7";
	
	/**
	 * Result codes from the FRO; getResultMsg turns each one back into its constant name.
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
    
	public static final int RECEIVE_TIMEOUT_MILLIS = 15000;
	private static NssSyncProxy instance = null;
	/**
	 * Shared port whose OSE process is given as the sender of the notification subscription
	 * request.
	 */
	private SignalPort signalPort = PortManager.instance();
	/**
	 * Port on which registerInSignalPort adds this proxy as observer of the indication classes.
	 */
	private CmaSignalPort cmaSignalPort = CmaPortManager.instance();
	//Specific problem that is defined for the MIB alarm handling.
	public static final int NSS_SYNCH_CLOCK_CALIBRATION_EXPIRY_SOON = 9;  //Specific problem value for the MIB.
	/**
	 * Send read sync attributes request signal
	 */
	public NssReadSyncAttrRsp sendReadAttributesReq(int processNodeId) {
		// The request is built before the lookup, so if the lookup fails it is dropped and the
		// method returns null.
		FroReqU32 request = new FroReqU32(643584, processNodeId);
		// Lazy lookup: when the FRO service is not registered, nothing is sent and null is
		// returned, so callers must check for null.
		if(op == null){
			if(!init())
				return null;
		}
		// Blocks until the reply arrives. The reply Class is loaded on the first call and kept in
		// its static field, so later calls skip Class.forName.
		NssReadSyncAttrRsp response = (NssReadSyncAttrRsp) SignalHelper.sendAndReceive(op, request, nssReadSyncAttrRspClass == null ? (nssReadSyncAttrRspClass = loadClass("se.elnolia.cello.sync.fropxy.NssReadSyncAttrRsp")) : nssReadSyncAttrRspClass);
		return response;
	}

	/**
	 * Send NssSyncRefRegisterReq signal
	 */
	public NssSyncRefRegisterRsp sendRefRegisterReq(int froId, int syncRefFroId, int syncRefFroClass, int syncRefStatusPriority) {
		FroReqU32U32U32U32 request = new FroReqU32U32U32U32(643586, froId, syncRefFroId, syncRefFroClass, syncRefStatusPriority);
		if(op == null){
			if(!init())
				return null;
		}
		// Same lookup-then-send pattern as sendReadAttributesReq, with a cached register-reply
		// class.
		NssSyncRefRegisterRsp response = (NssSyncRefRegisterRsp) SignalHelper.sendAndReceive(op, request, nssSyncRefRegisterRspClass == null ? (nssSyncRefRegisterRspClass = loadClass("se.elnolia.cello.sync.fropxy.NssSyncRefRegisterRsp")) : nssSyncRefRegisterRspClass);
		return response;
	}

	/**
	 * Send NssSyncRefDeregisterReq signal
	 */
	public NssSyncRefDeregisterRsp sendRefDeregisterReq(int froId, int syncRefFroId, int syncRefFroClass) {
		FroReqU32U32U32 request = new FroReqU32U32U32(643588, froId, syncRefFroId, syncRefFroClass);
		if(op == null){
			if(!init())
				return null;
		}
		// Deregistration takes the same three identifiers as registration, without the priority.
		NssSyncRefDeregisterRsp response = (NssSyncRefDeregisterRsp) SignalHelper.sendAndReceive(op, request, nssSyncRefDeregisterRspClass == null ? (nssSyncRefDeregisterRspClass = loadClass("se.elnolia.cello.sync.fropxy.NssSyncRefDeregisterRsp")) : nssSyncRefDeregisterRspClass);
		return response;
	}

	/**
	 * Send NssSyncPriorityChangeReq signal
	 */
	public NssSyncPriorityChangeRsp sendSyncPriorityChangeReq(int froId, int syncRefFroId, int syncRefFroClass, int changePriority) {
		FroReqU32U32U32U32 request = new FroReqU32U32U32U32(643590, froId, syncRefFroId, syncRefFroClass, changePriority);
		if(op == null){
			if(!init())
				return null;
		}
		// The reply type is fixed by the cached class passed here, and the cast must match it.
		NssSyncPriorityChangeRsp response = (NssSyncPriorityChangeRsp) SignalHelper.sendAndReceive(op, request, nssSyncPriorityChangeRspClass == null ? (nssSyncPriorityChangeRspClass = loadClass("se.elnolia.cello.sync.fropxy.NssSyncPriorityChangeRsp")) : nssSyncPriorityChangeRspClass);
		return response;
	}

	/**
	 * Send NssResetLossOfTrackingReq signal
	 */
	public NssResetLossOfTrackingRsp sendResetLossOfTrackingReq(int froId, int syncRefFroId, int syncRefFroClass){
		FroReqU32U32U32 request = new FroReqU32U32U32(643592, froId, syncRefFroId,syncRefFroClass);
		if(op == null){
			if(!init())
				return null;
		}
		// Same three identifiers as deregistration, sent under a different signal number.
		NssResetLossOfTrackingRsp response = (NssResetLossOfTrackingRsp) SignalHelper.sendAndReceive(op, request, nssResetLossOfTrackingRspClass == null ? (nssResetLossOfTrackingRspClass = loadClass("se.elnolia.cello.sync.fropxy.NssResetLossOfTrackingRsp")) : nssResetLossOfTrackingRspClass);
		return response;
	}
	
	/**
	 * Send NssChangeDegrCriteriaReq signal
	 */
	public NssChangeDegrCriteriaRsp sendChangeDegrCriteriaReq(int froId, int degrCriteria) {
		FroReqU32U32 request = new FroReqU32U32(
				643594, froId, degrCriteria);
		if (op == null) {
			if (!init())
				return null;
		}
		// Takes two values only, so it uses the two-field generic request.
		NssChangeDegrCriteriaRsp response = (NssChangeDegrCriteriaRsp) SignalHelper
				.sendAndReceive(
						op,
						request,
						nssChangeDegrCriteriaRspClass == null ? (nssChangeDegrCriteriaRspClass = loadClass("se.elnolia.cello.sync.fropxy.NssChangeDegrCriteriaRsp"))
								: nssChangeDegrCriteriaRspClass);
		return response;
	}

	/**
	 * Send NssSynchSetTestModeReq signal
	 */
	public NssSynchSetTestModeRsp sendNssSynchSetTestModeRsp(int froId, int testMode ) {
		// The set-* methods from here on build dedicated request classes instead of the generic
		// FroReq types, but follow the same lookup and send steps.
		NssSynchSetTestModeReq request = new NssSynchSetTestModeReq(froId, testMode );
		
        if (op == null) {
            if (!init()) {
                return null;
            }
        }
		NssSynchSetTestModeRsp response = (NssSynchSetTestModeRsp) SignalHelper
		.sendAndReceive(
				op,
				request,
				nssSynchSetTestModeRspClass == null ? (nssSynchSetTestModeRspClass = loadClass("se.elnolia.cello.sync.fropxy.NssSynchSetTestModeRsp"))
						: nssSynchSetTestModeRspClass);
		return response;
	}	
	
	/**
	 * Send NssSynchSetPtpFreqFeatureStateReq signal
	 */
	public NssSynchSetPtpFreqFeatureStateRsp sendNssSynchSetPtpFreqFeatureStateRsp(int froId, int ptpFreqFeatureState ) {
		NssSynchSetPtpFreqFeatureStateReq request = new NssSynchSetPtpFreqFeatureStateReq(froId, ptpFreqFeatureState );
		
        if (op == null) {
            if (!init()) {
                return null;
            }
        }
		NssSynchSetPtpFreqFeatureStateRsp response = (NssSynchSetPtpFreqFeatureStateRsp) SignalHelper
		.sendAndReceive(
				op,
				request,
				nssSynchSetPtpFreqFeatureStateRspClass == null ? (nssSynchSetPtpFreqFeatureStateRspClass = loadClass("se.elnolia.cello.sync.fropxy.NssSynchSetPtpFreqFeatureStateRsp"))
						: nssSynchSetPtpFreqFeatureStateRspClass);
		return response;
	}
	
	/**
	 * Send NssSynchSetSfnInitTimeReq signal
	 */
	public NssSynchSetSfnInitTimeRsp sendNssSynchSetSfnInitTimeRsp(int froId, String sfnInitializationTime ) { 
        // The only request here that carries a String, matching the string read last by
        // NssReadSyncAttrRsp.
        NssSynchSetSfnInitTimeReq request = new NssSynchSetSfnInitTimeReq(froId, sfnInitializationTime );

        if (op == null) {
            if (!init()) {
                return null;
            }
        }
        NssSynchSetSfnInitTimeRsp response = (NssSynchSetSfnInitTimeRsp) SignalHelper
        .sendAndReceive(
                op,
                request,
                nssSynchSetSfnInitTimeRspClass == null ? (nssSynchSetSfnInitTimeRspClass = loadClass("se.elnolia.cello.sync.fropxy.NssSynchSetSfnInitTimeRsp"))
                        : nssSynchSetSfnInitTimeRspClass);
        return response;
	}	

	/**
	 * Send NssSynchSetPtpTimeFeatureStateReq signal
	 */
	public NssSynchSetPtpTimeFeatureStateRsp sendNssSynchSetPtpTimeFeatureStateRsp(int froId, int ptpTimeFeatureState ) {
		NssSynchSetPtpTimeFeatureStateReq request = new NssSynchSetPtpTimeFeatureStateReq(froId, ptpTimeFeatureState );
	        	
        if (op == null) {
            if (!init()) {
                return null;
            }
        }
		NssSynchSetPtpTimeFeatureStateRsp response = (NssSynchSetPtpTimeFeatureStateRsp) SignalHelper
		.sendAndReceive(
				op,
				request,
				nssSynchSetPtpTimeFeatureStateRspClass == null ? (nssSynchSetPtpTimeFeatureStateRspClass = loadClass("se.elnolia.cello.sync.fropxy.NssSynchSetPtpTimeFeatureStateRsp"))
						: nssSynchSetPtpTimeFeatureStateRspClass);
		return response;
	}	
	
	/**
	 * Send NssSynchSetFixedPositionReq signal
	 */
    public NssSynchSetFixedPositionRsp sendNssSynchSetFixedPositionRsp(int froId, int fixedPosition) {
        // fixedPosition goes out as an int; on the read path NssReadSyncAttrRsp reports it as true
        // only for the raw value 1.
        NssSynchSetFixedPositionReq request = new NssSynchSetFixedPositionReq(froId, fixedPosition);

        if (op == null) {
            if (!init()) {
                return null;
            }
        }
        NssSynchSetFixedPositionRsp response = (NssSynchSetFixedPositionRsp) SignalHelper
        .sendAndReceive(
                op,
                request,
                nssSynchSetFixedPositionRspClass == null ? (nssSynchSetFixedPositionRspClass = loadClass("se.elnolia.cello.sync.fropxy.NssSynchSetFixedPositionRsp"))
                        : nssSynchSetFixedPositionRspClass);
        return response;
    }   

	/**
	 * Send NssSynchNotifSubscribeReq signal
	 */
	public void sendSynchNotifSubscribeReq() {
		// Carries no payload; the signal number alone identifies it.
		FroEmptySignal request = new FroEmptySignal(643596);
		if(op == null){
			if(!init())
				return ;
		}
		// Unlike the request methods, this one does not wait for a reply. It names the PortManager
		// port's process as sender instead of going through sendAndReceive.
		OseProcess sndProc = signalPort.getOseProcess();
		SignalHelper.sendWithSender(op, sndProc, request);
	}
	
	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.support.sigutil.SignalObserver#signalReceived(enea.ose.system.InSignal)
	 */
	public void signalReceived(InSignal signal) {
		// Both fault kinds are read as FroFaultInd for the FRO id and specific problem. Signals of
		// any other class, apart from the ceased indication, are ignored.
		if (signal instanceof NssSynchFaultInd || signal instanceof NssSynchFaultWithInfoInd){
			int froId = ((FroFaultInd) signal).getFroId();
			// If no ManagedObject is mapped to this FRO id, no alarm is raised and the signal is
			// dropped.
			ManagedObject mao = (ManagedObject)subscriptions.get(new Integer(froId));
			if (mao != null) {
				// Specific problem 9 selects the with-info overload and casts the signal to
				// NssSynchFaultWithInfoInd; every other value goes to the NssSynchFaultInd
				// overload.
				if(((FroFaultInd) signal).getSpecificProblem()==NSS_SYNCH_CLOCK_CALIBRATION_EXPIRY_SOON){
					AlarmHandler.addNonGenericAlarm((NssSynchFaultWithInfoInd) signal,
							this.getClass().getName(), mao);
				}else{
					AlarmHandler.addNonGenericAlarm((NssSynchFaultInd) signal,
							this.getClass().getName(), mao);
			}
			}
		}else if(signal instanceof NssSynchFaultCeasedInd){
			int froId = ((NssSynchFaultCeasedInd)signal).getFroId();
			ManagedObject mao = (ManagedObject)subscriptions.get(new Integer(froId));
			// The alarm is cleared by this specific problem together with the ceased signal's own
			// number, and only when a ManagedObject is mapped.
			int specProb = ((NssSynchFaultCeasedInd)signal).getSpecificProblem();
			if(mao != null){
				AlarmHandler.clearNonGenericAlarm(specProb
						, ((NssSynchFaultCeasedInd)signal).getSignalNumber(), mao);
			}
		}
	}
	
	public void serviceAdded(String service) {
		MessageLog.trace(5, getClass(), "serviceAdded(), serviceTag: " + service);
		// Resends the notification subscription each time the service is reported as added.
		sendSynchNotifSubscribeReq();
	}

	public void serviceRemoved(String service) {
		MessageLog.trace(5, getClass(), "serviceRemoved(), serviceTag: " + service);
		// Clearing op makes the next request repeat the lookup instead of using the removed
		// process.
		op = null;
		super.serviceRemoved(service);
	}
	
	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.common.fropxy.FroProxy#subscribeService()
	 */
	public void subscribeService() {
		MessageLog.trace(5, getClass(), "subscribeService() ");
		// Registers for the appearance and removal of the service name; the callbacks are
		// serviceAdded and serviceRemoved.
		OseNameServer.addSubscriptionObserver(FRO_FACTORY_NAME, this);	
	}
	
	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.common.fropxy.FroProxy#registerInSignalPort()
	 */
	public void registerInSignalPort() {
		// Each indication class is loaded once into its static cache and then registered, so
		// signalReceived gets all three kinds.
		cmaSignalPort.addSignalObserver(this, (nssSynchFaultIndClass == null ? (nssSynchFaultIndClass = loadClass("se.elnolia.cello.sync.fropxy.NssSynchFaultInd")) : nssSynchFaultIndClass));
		cmaSignalPort.addSignalObserver(this, (nssSynchFaultWithInfoIndClass == null ? (nssSynchFaultWithInfoIndClass = loadClass("se.elnolia.cello.sync.fropxy.NssSynchFaultWithInfoInd")) : nssSynchFaultWithInfoIndClass));
		cmaSignalPort.addSignalObserver(this, (nssSynchFaultCeasedIndClass == null ? (nssSynchFaultCeasedIndClass = loadClass("se.elnolia.cello.sync.fropxy.NssSynchFaultCeasedInd")) : nssSynchFaultCeasedIndClass));
	}
	
	/**
		
	 * Cast an long array to int array. 
	 * 
	 * @param longArray
	 *            Long array to be casted to int array
	 * @return Casted containing the long array
	 */
	public static int[] castLongArrayToIntArray(long[] longArray) {
		// Narrowing keeps the low 32 bits, so 4294967295 becomes -1 and 2147483648 becomes
		// Integer.MIN_VALUE. An empty array gives an empty array, and null throws
		// NullPointerException at longArray.length.
		int[] intArray = new int[longArray.length];
		for (int i = 0; i < longArray.length; i++) {
			intArray[i] = (int) longArray[i];
		}
		return intArray;
	}
	
	/**
	 * 
	 * @return instance of the class
	 */
	public static synchronized NssSyncProxy instance() {
		// The method is synchronized, so concurrent first calls still create a single instance.
		// This matters because each construction registers the observers again.
		if(instance == null) {
			instance = new NssSyncProxy();
		}
		return instance;
	}

	/**
	 * Creates the instance object.
	 */
	private NssSyncProxy() {
		// Only registers observers. subscribeService is not called here, and the process lookup
		// waits for the first request.
		registerInSignalPort();
	}

	public String getResultMsg(int value) {
		String result = "";
		
		// Returns the constant's name. For example, 3 gives
		// NSS_SYNC_NO_CONNECTION_TO_SYNCREF_RESULT_NOT_OK and 42 gives UNKNOWN RESULT CODE: 42.
		switch(value) {
			case NSS_SYNC_RESULT_OK:
				result = "NSS_SYNC_RESULT_OK";
			break;
			case NSS_SYNC_DB_PROBLEMS_RESULT_NOT_OK:
				result = "NSS_SYNC_DB_PROBLEMS_RESULT_NOT_OK";
			break;
			case NSS_SYNC_REF_ALREADY_REGISTERED_RESULT_NOT_OK :
				result = "NSS_SYNC_REF_ALREADY_REGISTERED_RESULT_NOT_OK";
			break;
			case NSS_SYNC_NO_CONNECTION_TO_SYNCREF_RESULT_NOT_OK	 :
				result = "NSS_SYNC_NO_CONNECTION_TO_SYNCREF_RESULT_NOT_OK";
			break;
			case NSS_SYNC_INVALID_SYNCREF_FROID_RESULT_NOT_OK	 :
				result = "NSS_SYNC_INVALID_SYNCREF_FROID_RESULT_NOT_OK";
			break;
			case NSS_SYNC_INVALID_SYNCREF_FROCLASS_RESULT_NOT_OK :
				result = "NSS_SYNC_INVALID_SYNCREF_FROCLASS_RESULT_NOT_OK";
			break;
			case NSS_SYNC_ALREADY_MAX_NO_OF_REFERENCES_RESULT_NOT_OK:
				result = "NSS_SYNC_ALREADY_MAX_NO_OF_REFERENCES_RESULT_NOT_OK";
			break;
			case NSS_SYNC_SW_ERROR_RESULT_NOT_OK	:
				result = "NSS_SYNC_SW_ERROR_RESULT_NOT_OK";
			break;
			case NSS_SYNC_NON_TRASACTIONAL_OPERATION_RESULT_NOT_OK  :
				result = "NSS_SYNC_NON_TRASACTIONAL_OPERATION_RESULT_NOT_OK";
			break;
			case NSS_SYNC_ANOTHER_TRANSACTION_ACTIVE_RESULT_NOT_OK :
				result ="NSS_SYNC_ANOTHER_TRANSACTION_ACTIVE_RESULT_NOT_OK";
			break;
            case NSS_SYNC_TRANSACTION_REGISTRATION_FAILED_RESULT_NOT_OK :
                result ="NSS_SYNC_TRANSACTION_REGISTRATION_FAILED_RESULT_NOT_OK";
            break;
			default:
				result = "UNKNOWN RESULT CODE: " + value;
			break;	
		}
		return result;
	}
	private boolean init() {
		// The result goes straight into op, so a failed lookup leaves op null and the next request
		// tries again.
		op = OseNameServer.lookup(NSS_SYNCHRONIZATION_FRO_SERVICE_REV_7);
		if(op == null){
			MessageLog.trace(5, getClass(), "init() , service name : "+NSS_SYNCHRONIZATION_FRO_SERVICE_REV_7+ " op = null ");
			return false;
		}
		MessageLog.trace(5, getClass(), "init() , service name : "+NSS_SYNCHRONIZATION_FRO_SERVICE_REV_7+ " op: "+ op.getPID());
		return true;
	}	   
    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError so the inline cache
     * expressions need no try block. A missing class therefore surfaces as an Error from the
     * request or registration call.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
    /**
     * Class caches filled on first use by the conditional expressions above; null means not loaded
     * yet.
     */
    static Class nssReadSyncAttrRspClass;
    static Class nssSyncRefRegisterRspClass;
    static Class nssSyncRefDeregisterRspClass;
    static Class nssSyncPriorityChangeRspClass;
    static Class nssResetLossOfTrackingRspClass;
    static Class nssChangeDegrCriteriaRspClass;
    static Class nssSynchSetTestModeRspClass;
    static Class nssSynchSetPtpFreqFeatureStateRspClass;
    static Class nssSynchSetSfnInitTimeRspClass;
    static Class nssSynchSetPtpTimeFeatureStateRspClass;
    static Class nssSynchSetFixedPositionRspClass;
    static Class nssSynchFaultIndClass;
    static Class nssSynchFaultWithInfoIndClass;
    static Class nssSynchFaultCeasedIndClass;
}
