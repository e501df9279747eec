/*
 * Provides a singleton client for a named OSE management service. Each send method builds a
 * request signal and blocks until the matching response type arrives or the helper's timeout runs
 * out. The shared field op holds the looked-up service process. It is resolved lazily on the first
 * send, and serviceRemoved clears it, so the next send looks it up again. The create, delete, get
 * and set calls turn a termination notice into FroNotAccessibleException. The PM counter call
 * returns null instead. The send methods also return null whenever the service cannot be found.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

/** 
 * The class SccSccpMgmt_PolicingCriteria_Proxy is the FROPXY class for the policing criteria 
 * management interface of SCC
 */
public class SccSccpMgmt_PolicingCriteria_Proxy  extends SccSccpProxy implements SccMgmtDefinitions {

	/**	 OSE process of the SCC SCCP management service. */
	private OseProcess op = null;

	/**	 Singleton instance. */
	private static SccSccpMgmt_PolicingCriteria_Proxy instance = null;

	/** Class Name used in exception messages. */
	private static final String CLASS_NAME = "SccSccpMgmt_PolicingCriteria_Proxy";
	

	/**
	 * Sends every policing criterion, plus the reserved array and the trailing value, in one
	 * dedicated request, then waits up to SignalHelper.getTimeOut() for a CreateFroRsp. It returns
	 * null if the service lookup fails.
	 */
	public  SccSccpMgmt_PolicingCriteria_CreateFroRsp sendSccSccpMgmt_PolicingCriteria_CreateFroReq(int transactionId, 
	        int erroneousMessages,
		    int NoofBlockedMsg,
		    int NoofRejectedOrAbortedMsg,
		    int rejectedOriginatingCalls,
		    int blockedOriginatingCalls,
		    int noRejectedIngressMsg,
		    int rejectedTerminatingCalls,
		    int blockedTerminatingCalls,
		    int verificationFailed,
		    int noBlockedEgressMsg,
		    int normalLevelRestriction, 
		    int reserved[],
		    int empty) throws MoAccessException {
	    SccSccpMgmt_PolicingCriteria_CreateFroRsp answer = null;
	    // op is null before the first send and again after serviceRemoved, so each send retries
	    // the lookup instead of staying unusable once the service has gone.
	    if (op == null) {
	        if(!init()) {
	           return null;
	        }
	    }
	    {
	        SccSccpMgmt_PolicingCriteria_CreateFroReq request = new SccSccpMgmt_PolicingCriteria_CreateFroReq(transactionId,
	                erroneousMessages,
	                NoofBlockedMsg,
	                NoofRejectedOrAbortedMsg,
	                rejectedOriginatingCalls,
	                blockedOriginatingCalls,
	                noRejectedIngressMsg,
	                rejectedTerminatingCalls,
	                blockedTerminatingCalls,
	                verificationFailed,
	                noBlockedEgressMsg,
	                normalLevelRestriction,
	                reserved,
	                empty);

	        final Signal response = SignalHelper.sendAndReceiveAttachedClean(
	                this.op, request
	                ,SccSccpMgmt_PolicingCriteria_CreateFroRsp.class, SignalHelper.getTimeOut());
	        // The helper can hand back an AttachSignal instead of the expected reply. The code
	        // treats that as the receiver process having terminated and reports it as an
	        // exception; without this check the cast below would fail with a ClassCastException.
	        if (response instanceof AttachSignal) {
	            throw new FroNotAccessibleException(CLASS_NAME,
	                    "sendSccSccpMgmt_PolicingCriteria_CreateFroReq(): Receiver Fro process terminated");
	        }
	        // If the helper returns null, the cast still succeeds and the method returns null, so
	        // callers must handle both null and the exception.
	        answer = (SccSccpMgmt_PolicingCriteria_CreateFroRsp) response;
	    }
	    return answer;
	}
	
	/**
	 * Follows the same lookup, send, wait and termination-check sequence as the create call. The
	 * request here is the generic request class built from a fixed number, the transaction id and
	 * the FRO id.
	 */
	public  SccSccpMgmt_PolicingCriteria_DeleteFroRsp sendSccSccpMgmt_PolicingCriteria_DeleteFroReq(int transactionId, 
		    int froId)
	 throws MoAccessException {
	    SccSccpMgmt_PolicingCriteria_DeleteFroRsp answer = null;
	    if (op == null) {
	        if(!init()) {
	           return null;
	        }
	    }
	    {
	    	FroReqU32U32 request = new FroReqU32U32(525442, transactionId, froId);

	        final Signal response = SignalHelper.sendAndReceiveAttachedClean(
	                this.op, request
	                ,SccSccpMgmt_PolicingCriteria_DeleteFroRsp.class, SignalHelper.getTimeOut());
	        if (response instanceof AttachSignal) {
	            throw new FroNotAccessibleException(CLASS_NAME,
	                    "sendSccSccpMgmt_PolicingCriteria_DeleteFroReq(): Receiver Fro process terminated");
	        }
	        answer = (SccSccpMgmt_PolicingCriteria_DeleteFroRsp) response;
	    }
	    return answer;
	}
		
	/**
	 * Follows the same pattern as the delete call, with its own fixed number, and waits for a
	 * GetFroRsp.
	 */
	public  SccSccpMgmt_PolicingCriteria_GetFroRsp sendSccSccpMgmt_PolicingCriteria_GetFroReq(int transactionId, 
		    int froId)
	 throws MoAccessException {
	    SccSccpMgmt_PolicingCriteria_GetFroRsp answer = null;
	    if (op == null) {
	        if(!init()) {
	           return null;
	        }
	    }
	    {
	    	FroReqU32U32 request = new FroReqU32U32(525444, transactionId, froId);

	        final Signal response = SignalHelper.sendAndReceiveAttachedClean(
	                this.op, request
	                ,SccSccpMgmt_PolicingCriteria_GetFroRsp.class, SignalHelper.getTimeOut());
	        if (response instanceof AttachSignal) {
	            throw new FroNotAccessibleException(CLASS_NAME,
	                    "sendSccSccpMgmt_PolicingCriteria_GetFroReq(): Receiver Fro process terminated");
	        }
	        answer = (SccSccpMgmt_PolicingCriteria_GetFroRsp) response;
	    }
	    return answer;
	}
	
	/**
	 * Uses the dedicated SetFroReq, which carries only the transaction id and the FRO id, and
	 * waits for a SetFroRsp.
	 */
	public  SccSccpMgmt_PolicingCriteria_SetFroRsp sendSccSccpMgmt_PolicingCriteria_SetFroReq(int transactionId, 
	        int froId)
	        throws MoAccessException {
	    SccSccpMgmt_PolicingCriteria_SetFroRsp answer = null;
	    if (op == null) {
	        if(!init()) {
	           return null;
	        }
	    }
	    {
	        SccSccpMgmt_PolicingCriteria_SetFroReq request = new SccSccpMgmt_PolicingCriteria_SetFroReq(transactionId, froId
	                );
	
	        final Signal response = SignalHelper.sendAndReceiveAttachedClean(
	                this.op, request
	                ,SccSccpMgmt_PolicingCriteria_SetFroRsp.class, SignalHelper.getTimeOut());
	        if (response instanceof AttachSignal) {
	            throw new FroNotAccessibleException(CLASS_NAME,
	                    "sendSccSccpMgmt_PolicingCriteria_SetFroReq(): Receiver Fro process terminated");
	        }
	        answer = (SccSccpMgmt_PolicingCriteria_SetFroRsp) response;
	    }
	    return answer;
	}
	
	/**
	 * Unlike the other send methods, it takes no transaction id and declares no MoAccessException.
	 * A missing service, a null reply and a termination notice all come back as null, so the
	 * caller must check for null.
	 */
	public  SccSccpMgmt_PolicingCriteria_GetPmCountersFroRsp sendSccSccpMgmt_Policing_GetPmCountersFroReq(
		    int froId) {
	    SccSccpMgmt_PolicingCriteria_GetPmCountersFroRsp answer = null;
	    if (op == null) {
	        if(!init()) {
	           return null;
	        }
	    }
	    {
	    	FroReqU32 request = new FroReqU32(525458, froId);

	        final Signal response = SignalHelper.sendAndReceiveAttachedClean(
	                this.op, request
	                ,SccSccpMgmt_PolicingCriteria_GetPmCountersFroRsp.class, SignalHelper.getTimeOut());
	        // Termination is reported here as null rather than as FroNotAccessibleException, which
	        // keeps PM counter reads from throwing.
	        if ((response == null) || (response instanceof AttachSignal)) {
	            return null;
	        }
	        answer = (SccSccpMgmt_PolicingCriteria_GetPmCountersFroRsp) response;
	    }
	    return answer;
	}

	/**
	 * Returns the singleton instance of this class.
	 * 
	 * @return The singleton class.
	 */
	public static synchronized SccSccpMgmt_PolicingCriteria_Proxy instance() {
		// The method is synchronized, so concurrent first calls still create only one instance.
		if (null == instance)
			instance = new SccSccpMgmt_PolicingCriteria_Proxy();
		return instance;
	}

	/** Singleton constructor. */
	private SccSccpMgmt_PolicingCriteria_Proxy() {
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.basicframework.SubscriptionObserver#subscribeService()
	 */
	public void subscribeService() {
		MessageLog.trace(5, getClass(), "subscribeService() ");
		// Registers this proxy as an observer of the service name, which is how serviceRemoved
		// gets called to clear op.
		OseNameServer.addSubscriptionObserver("SCC_SCCP_MGMT_SERVICE", this);
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.signaling.SignalReceiver#signalReceived(se.elnolia.cello.signaling.InSignal)
	 */
	public void signalReceived(InSignal signal) {
		//Fro responses are received synchronously in the send methods.
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.basicframework.InfrastructureObserver#serviceAdded(java.lang.String)
	 */
	public void serviceAdded(String serviceTag) {

		MessageLog.trace(5, getClass(),
				"serviceAdded(), serviceTag: " + serviceTag);
	}

	/* (non-Javadoc)
	 * @see se.elnolia.cello.basicframework.InfrastructureObserver#serviceRemoved(java.lang.String)
	 */
	public void serviceRemoved(String serviceTag) {
		MessageLog.trace(5, getClass(),
				"serviceRemoved(), serviceTag: " + serviceTag);
		// Clearing op forces the next send to call init() again, so requests are not sent to a
		// process that has disappeared. The superclass handling then runs.
		op = null;
		super.serviceRemoved(serviceTag);
	}

	/**
	 * Looks up the SCC SCCP management service process.
	 * 
	 * @return true if the service process was found
	 */
	private boolean init() {
		// The lookup result is stored even when it is null, so a failed lookup leaves op null and
		// the next send tries again.
		op = OseNameServer.lookup("SCC_SCCP_MGMT_SERVICE");
		if (null == op) {
			MessageLog.trace(5, getClass(), "init() , op = null ");
			return false;
		}
		MessageLog.trace(5, getClass(), "init() , op: " + op.getPID());
		return true;
	}

}
