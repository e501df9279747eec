/*
 * Singleton client for the routing case service. Each send method builds a request signal, looks
 * up the server process by name if none is cached, and then calls SignalHelper.sendAndReceive with
 * the expected response class. The looked-up process is cached in op and shared by all four send
 * methods; serviceRemoved clears it so that the next send looks it up again. serviceAdded only
 * traces, so the lookup happens on the next send. If the lookup fails, the send methods return
 * null without sending anything.
 */
package se.elnolia.cello.atm.aal2.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

public class AnsAal2RoutingCaseProxy extends FroProxy {

	/**
	 * Cached server process; null means it has not been looked up yet, the last lookup failed, or
	 * the service was removed.
	 */
	private OseProcess op = null;

	/* Hidden Constructor */
	private AnsAal2RoutingCaseProxy() {

	}

	public static final String AAL2_ROUTING_CASE_FRO_TYPE_NAME = "ANS_A2RCMI_SERVICE_NAME_2";

	private static AnsAal2RoutingCaseProxy instance = null;

	/**
	 * returns a unique instance of AnsAal2RoutingCaseProxy class
	 */
	public static synchronized AnsAal2RoutingCaseProxy instance() {
		if (instance == null) {
			instance = new AnsAal2RoutingCaseProxy();
		}
		return instance;
	}

	public void subscribeService() {
		MessageLog.trace(5, this.getClass(), "subscribeService() ");
		OseNameServer.addSubscriptionObserver(
				AAL2_ROUTING_CASE_FRO_TYPE_NAME, this);
	}

	public void signalReceived(InSignal signal) {

	}

	/**
	 * Only traces; op is left unchanged and gets resolved by init on the next send.
	 */
	public void serviceAdded(String serviceTag) {
		MessageLog.trace(5, this.getClass(), "serviceAdded(), serviceTag: "
				+ serviceTag);
	}

	public void serviceRemoved(String serviceTag) {
		MessageLog.trace(5, this.getClass(), "serviceRemoved(), serviceTag: "
				+ serviceTag);
		// Clears the cached process so that a later send looks the service up again instead of
		// using the removed process.
		op = null;
		super.serviceRemoved(serviceTag);
	}

	/**
	 * MAX_RC matches the five-entry AP FRO lists read by AnsAal2RoutingCaseGetAttrRsp, and the
	 * number direction sizes match its 39-byte field, which is 38 characters plus a terminating 0.
	 */
	public static final int MAX_RC = 5;
	public static final int NUMBER_DIRECTION_MIN_SIZE = 1;
	public static final int NUMBER_DIRECTION_MAX_SIZE = 38;

	public static final int ANS_A2RCMI_OK = 1;
	public static final int ANS_A2RCMI_NOT_OK = 2;

	/* Signal functions */

	public AnsAal2RoutingCaseCreateFroRsp sendCreateFroReq(int transactionID,
			int[] listofAPfROs, int[] prioToAPfROs, String numberDirection) {
		AnsAal2RoutingCaseCreateFroRsp ansRcCreateFroRsp = null;
		AnsAal2RoutingCaseCreateFroReq ansRcCreateFroReq = new AnsAal2RoutingCaseCreateFroReq(
				transactionID, listofAPfROs, prioToAPfROs, numberDirection);

		// Resolves the process only when nothing is cached. If that fails, null is returned and no
		// signal is sent, so callers must check for null.
		if (op == null) {
			if (!init()) {
				return ansRcCreateFroRsp;
			}
		}

		ansRcCreateFroRsp = (AnsAal2RoutingCaseCreateFroRsp) SignalHelper
				.sendAndReceive(
						op,
						ansRcCreateFroReq,
						AnsAal2RoutingCaseCreateFroRsp.class);
		return ansRcCreateFroRsp;
	}

	public AnsAal2RoutingCaseDeleteFroRsp sendDeleteFroReq(int transactionID,
			int rcFroId) {
		AnsAal2RoutingCaseDeleteFroRsp ansRcDeleteFroRsp = null;
		FroReqU32U32 ansRcDeleteFroReq = new FroReqU32U32(329314, rcFroId,
				transactionID);
		if (op == null) {
			if (!init()) {
				return ansRcDeleteFroRsp;
			}
		}
		ansRcDeleteFroRsp = (AnsAal2RoutingCaseDeleteFroRsp) SignalHelper
				.sendAndReceive(
						op,
						ansRcDeleteFroReq,
						AnsAal2RoutingCaseDeleteFroRsp.class);
		return ansRcDeleteFroRsp;
	}

	public AnsAal2RoutingCaseGetAttrRsp sendGetAttrReq(int transactionID,
			int rcFroId) {
		AnsAal2RoutingCaseGetAttrRsp ansRcGetAttrRsp = null;
		FroReqU32U32 ansRcGetAttrReq = new FroReqU32U32(329316,
				transactionID, rcFroId);
		if (op == null) {
			if (!init()) {
				return ansRcGetAttrRsp;
			}
		}
		ansRcGetAttrRsp = (AnsAal2RoutingCaseGetAttrRsp) SignalHelper
				.sendAndReceive(
						op,
						ansRcGetAttrReq,
						AnsAal2RoutingCaseGetAttrRsp.class);
		return ansRcGetAttrRsp;
	}

	public AnsA2RcMiChangeDataRcFroRsp sendChangeDataReq(int transactionID,
			int rcFroId, int[] listofAPfROs, int[] prioToAPfROs) {
		AnsA2RcMiChangeDataRcFroRsp ansRcChangeDataRsp = null;
		AnsA2RcMiChangeDataRcFroReq ansRcChangeDataReq = new AnsA2RcMiChangeDataRcFroReq(
				transactionID, rcFroId, listofAPfROs, prioToAPfROs);
		if (op == null) {
			if (!init()) {
				return ansRcChangeDataRsp;
			}
		}
		ansRcChangeDataRsp = (AnsA2RcMiChangeDataRcFroRsp) SignalHelper
				.sendAndReceive(
						op,
						ansRcChangeDataReq,
						AnsA2RcMiChangeDataRcFroRsp.class);
		return ansRcChangeDataRsp;

	}

	/**
	 * Stores the lookup result in op even when it is null, so each send retries until a lookup
	 * succeeds. A failure is traced only at level 5 and is not logged as an error.
	 */
	private boolean init() {
		op = se.elnolia.cello.support.sigutil.OseNameServer
				.lookup(AAL2_ROUTING_CASE_FRO_TYPE_NAME);
		
		if (op == null) {
			MessageLog.trace(5, this.getClass(), "init() , op: = " + " null ");
			return false;
		}
		MessageLog.trace(5, this.getClass(), "init() , op: " + op.getPID());

		return true;
	}
	
	/**
	 * Maps a response result code to its name: 1 gives "ANS_A2RCMI_OK", 2 gives
	 * "ANS_A2RCMI_NOT_OK" and 7 gives "UNKNOWN RESULT CODE 7".
	 */
	public String getResultMsg(int resultCode) {
		String result = "UNKNOWN RESULT CODE " + resultCode;

		switch (resultCode) {
		case ANS_A2RCMI_OK:
			result = "ANS_A2RCMI_OK";
			break;
		case ANS_A2RCMI_NOT_OK:
			result = "ANS_A2RCMI_NOT_OK";
			break;
		default:
			result = "UNKNOWN RESULT CODE " + resultCode;
			break;
		}
		return result;
	}

}
