/*
 * Client-side proxy that sends account-criteria create, delete, get and PM-counter requests to the
 * process registered as SCC_SCCP_MGMT_SERVICE and returns the typed reply. Every send method
 * follows the same path: resolve the target through init() when the cached process is null, build
 * the request signal, send it and wait for the reply class, then treat an AttachSignal as the
 * receiver having terminated. The cached process reference is shared state: init() fills it and
 * serviceRemoved() clears it, so the next send looks the service up again. One instance is handed
 * out by instance(), and subscribeService() registers it as an observer of the service name.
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

public class SccSccpMgmt_AccountCriteria_Proxy extends SccSccpProxy implements SccMgmtDefinitions {

	/**
	 * Written by init() and serviceRemoved(); null means the target has not been resolved yet or
	 * was removed.
	 */
	private volatile OseProcess op = null;
	private static SccSccpMgmt_AccountCriteria_Proxy instance = null;
	private static final String CLASS_NAME = "SccSccpMgmt_AccountCriteria_Proxy";
	
	public SccSccpMgmt_AccountCriteria_CreateFroRsp sendSccSccpMgmt_AccountCriteria_CreateFroReq(
					int transactionId,
					int criteriaType,
					int accountCntrlId,
					int offSeimeCounterDurationInSeconds,
					int callDurationRange1,
					int callDurationRange2,
					int callDurationRange3,
					int callDurationRange4, int countersEnabled)throws MoAccessException {

		// A failed lookup is traced as an error and the call returns null rather than throwing, so
		// callers must check for a null reply.
		if (op == null) {
			if (!init()) {
				MessageLog
				.traceError(
								this.getClass(),
								"SccpAccountCriteriaProxy: "
								+ "sendSccpAccountCriteriaMICreateFroReq failed - "
								+ "OSE process = null (means no service in NS)",
								null);
				return null;
			}
		}

		SccSccpMgmt_AccountCriteria_CreateFroReq request = new SccSccpMgmt_AccountCriteria_CreateFroReq(
						transactionId,
		 criteriaType, accountCntrlId,
						offSeimeCounterDurationInSeconds,
						callDurationRange1,
						callDurationRange2,
						callDurationRange3,
						callDurationRange4, countersEnabled);

		// Read the volatile field once so the null check and the send use the same value even if
		// serviceRemoved() clears op in between.
		OseProcess target = op;
		if (target == null) {
			return null;
		}

		// Blocks until a signal of the given response class arrives or the helper timeout passes.
		Signal receivedSignal = SignalHelper.sendAndReceiveAttachedClean(
						target,
						request, SccSccpMgmt_AccountCriteria_CreateFroRsp.class,
						SignalHelper.getTimeOut());

		// An AttachSignal arriving in place of the reply is reported as FroNotAccessibleException;
		// any other result, including null, is cast and returned as is.
		if (receivedSignal instanceof AttachSignal) {
			throw new FroNotAccessibleException(
							"SccSccpMgmt_AccountCriteria_Proxy",
							"sendSccSccpMgmt_AccountCriteria_CreateFroReq(): Receiver Fro " +
							"process terminated");
		} else {
			return (SccSccpMgmt_AccountCriteria_CreateFroRsp) receivedSignal;

		}
	}

	public SccSccpMgmt_AccountCriteria_DeleteFroRsp sendSccSccpMgmt_AccountCriteria_DeleteFroReq(
					int transactionId,
					int criteriaFroId)
					throws MoAccessException {

		if (op == null) {
			if (!init()) {
				MessageLog
				.traceError(
								this.getClass(),
								"SccpAccountCriteriaProxy: "
								+ "sendSccpAccountCriteriaMICreateFroReq failed - "
								+ "OSE process = null (means no service in NS)",
								null);
				return null;
			}
		}
		
		// Delete sends only the transaction id and criteria id, packed as two 32-bit values in a
		// generic request signal.
		FroReqU32U32 request = new FroReqU32U32(
						525448, transactionId, criteriaFroId);

		OseProcess target = op;
		if (target == null) {
			return null;
		}

		Signal receivedSignal = SignalHelper.sendAndReceiveAttachedClean(
						target,
						request, SccSccpMgmt_AccountCriteria_DeleteFroRsp.class,
						SignalHelper.getTimeOut());

		if (receivedSignal instanceof AttachSignal) {
			throw new FroNotAccessibleException("SccSccpMgmt_AccountCriteria_Proxy",
			 "sendSccSccpMgmt_AccountCriteria_DeleteFroReq(): Receiver Fro " +
				"process terminated");
		} else {
			return (SccSccpMgmt_AccountCriteria_DeleteFroRsp) receivedSignal;
		}
	}

	public SccSccpMgmt_AccountCriteria_GetFroRsp sendSccSccpMgmt_AccountCriteria_GetFroReq(
					int transactionId,
					int criteriaFroId)
					throws MoAccessException {

		if (op == null) {
			if (!init()) {
				MessageLog
				.traceError(
								this.getClass(),
								"SccpAccountCriteriaProxy: "
								+ "sendSccpAccountCriteriaMICreateFroReq failed - "
								+ "OSE process = null (means no service in NS)",
								null);
				return null;
			}
		}

		FroReqU32U32 request = new FroReqU32U32(
						525450, transactionId, criteriaFroId);

		OseProcess target = op;
		if (target == null) {
			return null;
		}

		Signal receivedSignal = SignalHelper.sendAndReceiveAttachedClean(
						target,
						request, SccSccpMgmt_AccountCriteria_GetFroRsp.class,
						SignalHelper.getTimeOut());

		if (receivedSignal instanceof AttachSignal) {
			throw new FroNotAccessibleException("SccSccpMgmt_AccountCriteria_Proxy",
			 "sendSccSccpMgmt_AccountCriteria_GetFroReq(): Receiver Fro " +
				"process terminated");
		} else {
			return (SccSccpMgmt_AccountCriteria_GetFroRsp) receivedSignal;
		}
	}


	/**
	 * Unlike the other sends this declares no checked exception: lookup failure, a terminated
	 * receiver and a null result all give null, so null alone does not say which case happened.
	 */
	public SccSccpMgmt_AccountCriteria_GetPmCountersFroRsp sendSccSccpMgmt_AccountCriteria_GetPmCountersFroReq(
					int criteriaFroId) {

		if (op == null) {
			if (!init()) {
				MessageLog
				.traceError(
								this.getClass(),
								"SccpAccountCriteriaProxy: "
								+ "sendSccpAccountCriteriaMICreateFroReq failed - "
								+ "OSE process = null (means no service in NS)",
								null);
				return null;
			}
		}

		// Carries only the criteria id; no transaction id is sent for a counter read.
		FroReqU32 request = new FroReqU32(
						525460, criteriaFroId);

		OseProcess target = op;
		if (target == null) {
			return null;
		}

		Signal receivedSignal = SignalHelper.sendAndReceiveAttachedClean(
						target,
						request, SccSccpMgmt_AccountCriteria_GetPmCountersFroRsp.class,
						SignalHelper.getTimeOut());

		if ((receivedSignal instanceof AttachSignal) || (receivedSignal == null)) {
			return null;
		} else {
			return (SccSccpMgmt_AccountCriteria_GetPmCountersFroRsp) receivedSignal;
		}
	}

	/**
	 * Synchronized so concurrent first calls still create only one instance; the private
	 * constructor makes this the only way to get one.
	 */
	public static synchronized SccSccpMgmt_AccountCriteria_Proxy instance() {

		if (instance == null) {
			instance = new SccSccpMgmt_AccountCriteria_Proxy();
		}
		return instance;
	}

	private SccSccpMgmt_AccountCriteria_Proxy() {
	}

	public void subscribeService() {
		MessageLog.trace(5, this.getClass(), "subscribeService() ");
		OseNameServer.addSubscriptionObserver("SCC_SCCP_MGMT_SERVICE", this);
	}

	public void signalReceived(InSignal signal) {
	}

	/**
	 * Only traces; the process is looked up on the next send, not here.
	 */
	public void serviceAdded(String serviceTag) {
		MessageLog.trace(5, this.getClass(), "serviceAdded(), serviceTag: "
						+ serviceTag);

	}

	public void serviceRemoved(String serviceTag) {
		MessageLog.trace(5, this.getClass(), "serviceRemoved(), serviceTag: "
						+ serviceTag);
		// Clearing the cache before the superclass handling forces the next send to call init()
		// and look the service up again.
		op = null;
		super.serviceRemoved(serviceTag);
	}

	/**
	 * Stores the lookup result in op even when it is null, and returns whether a target was found.
	 */
	private boolean init() {
		op = OseNameServer.lookup("SCC_SCCP_MGMT_SERVICE");
		if (op == null) {
			MessageLog.trace(5, this.getClass(), "init() , op = null ");
			return false;
		}
		MessageLog.trace(5, this.getClass(), "init() , op: " + op.getPID());
		return true;

	}
}
