/*
 * Client-side proxy for entity-set create, delete and get requests to the SCC_SCCP_MGMT_SERVICE
 * process. Each send resolves the target through init() when op is null, builds the request, sends
 * it and waits for the typed reply, and turns an AttachSignal into FroNotAccessibleException.
 * serviceRemoved() clears op so the next send looks the service up again, and instance() hands out
 * a single shared proxy.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

public class SccSccpMgmt_EntitySet_Proxy extends SccSccpProxy implements SccMgmtDefinitions {

	/**
	 * Cached target process; set by init() and cleared by serviceRemoved(). Null means it has not
	 * been resolved yet or was removed.
	 */
	private OseProcess op = null;
	private static SccSccpMgmt_EntitySet_Proxy instance = null;
	private static final String CLASS_NAME = "SccSccpMgmt_EntitySet_Proxy";

	public SccSccpMgmt_EntitySet_CreateFroRsp sendSccSccpMgmt_EntitySet_CreateFroReq(
					long transactionId,
					long sccpScrcFroId,
					long routeType,
					long routeFroId1,
					long routeFroId2,
					long sharingMode,
					int isValid,
					long subSystemNumber,
					long indicator,
					long natureOfAddress,
					long numberingPlan,
					long translationType,
					int[] addressInformation,
					long encodingScheme) throws MoAccessException {

		if (op == null) {
			// A failed lookup returns null with no error trace of its own; init() only traces at
			// level 5.
			if (!init()) {
				return null;
			}
		}

		SccSccpMgmt_EntitySet_CreateFroReq request = new SccSccpMgmt_EntitySet_CreateFroReq(
						transactionId,
						sccpScrcFroId, routeType, routeFroId1, routeFroId2,
						sharingMode,
						isValid,
						subSystemNumber,
						indicator,
						natureOfAddress,
						numberingPlan,
						translationType,
						addressInformation,
						encodingScheme);


		// Waits up to the helper timeout for the create reply class.
		Signal receivedSignal = SignalHelper.sendAndReceiveAttachedClean(
						op,
						request, SccSccpMgmt_EntitySet_CreateFroRsp.class,
						SignalHelper.getTimeOut());
		// Any result that is not an attach signal, including null, is cast and returned, so
		// callers must handle a null reply.
		if (receivedSignal instanceof AttachSignal) {
			throw new FroNotAccessibleException(
			  "SccSccpMgmt_EntitySet_Proxy",
			  "SccSccpMgmt_EntitySet_CreateFroReq(): Receiver Fro process terminated");
		}else{
		return (SccSccpMgmt_EntitySet_CreateFroRsp) receivedSignal;
		}	}

	public SccSccpMgmt_EntitySet_DeleteFroRsp sendSccSccpMgmt_EntitySet_DeleteFroReq(long transactionId, long froId)
					throws MoAccessException {

		if (op == null) {
			if (!init()) {
				return null;
			}
		}

		// The long ids are narrowed to int for the generic 32-bit request, and only their low 32
		// bits are kept; for example, 4294967295L becomes -1.
		FroReqU32U32 request = new FroReqU32U32(
						525383, (int)transactionId, (int)froId);

		Signal receivedSignal = SignalHelper.sendAndReceiveAttachedClean(
		                op,
		                request, SccSccpMgmt_EntitySet_DeleteFroRsp.class,
		                SignalHelper.getTimeOut());

		if (receivedSignal instanceof AttachSignal) {
			throw new FroNotAccessibleException("SccSccpMgmt_EntitySet_Proxy", "sendSccSccpMgmt_EntitySet_DeleteFroReq(): Receiver Fro process terminated");
		}else{
				return (SccSccpMgmt_EntitySet_DeleteFroRsp) receivedSignal;
		}
	}

	public SccSccpMgmt_EntitySet_GetFroRsp sendSccSccpMgmt_EntitySet_GetFroReq(
					long transactionId,
					long froId)



					throws MoAccessException {

		if (op == null) {
			if (!init()) {
				return null;
			}
		}

		// Same narrowing as delete: only the low 32 bits of each id are kept.
		FroReqU32U32 request = new FroReqU32U32(
						525351, (int)transactionId, (int)froId);
		Signal receivedSignal = SignalHelper.sendAndReceiveAttachedClean(
						op,
						request,SccSccpMgmt_EntitySet_GetFroRsp.class,
						SignalHelper.getTimeOut());

		if (receivedSignal instanceof AttachSignal) {
			throw new FroNotAccessibleException("SccSccpMgmt_EntitySet_Proxy",
			 "sendSccSccpMgmt_EntitySet_GetFroReq(): Receiver Fro " +
				"process terminated");
		} else {
			return (SccSccpMgmt_EntitySet_GetFroRsp) receivedSignal;
		}
	}

	/**
	 * Synchronized lazy creation ensures one shared instance; the constructor is private.
	 */
	public static synchronized SccSccpMgmt_EntitySet_Proxy instance() {

		if (instance == null) {
			instance = new SccSccpMgmt_EntitySet_Proxy();
		}
		return instance;
	}

	private SccSccpMgmt_EntitySet_Proxy() {
	}

	/**
	 * Registers this object as an observer of the service name, so add and remove notifications
	 * reach serviceAdded() and serviceRemoved().
	 */
	public void subscribeService() {
		MessageLog.trace(5, this.getClass(), "subscribeService() ");
		OseNameServer.addSubscriptionObserver("SCC_SCCP_MGMT_SERVICE", this);
	}

	public void signalReceived(InSignal signal) {
	}

	/**
	 * Trace only; the lookup is left until the next send finds op null.
	 */
	public void serviceAdded(String serviceTag) {
		MessageLog.trace(5, this.getClass(), "serviceAdded(), serviceTag: "
						+ serviceTag);

	}

	public void serviceRemoved(String serviceTag) {
		MessageLog.trace(5, this.getClass(), "serviceRemoved(), serviceTag: "
						+ serviceTag);
		// Cleared before delegating, so the next send runs init() again.
		op = null;
		super.serviceRemoved(serviceTag);
	}

	/**
	 * Writes the lookup result to op even when it is null, and reports whether a process was
	 * found.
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
