/*
 * Sends create, ping and traceroute requests to the IP system FRO process and waits for their
 * typed answers. Each send method resolves the process through init when op is null, then hands
 * the request and the expected answer class to SignalHelper.sendAndReceive; serviceRemoved clears
 * op so the next send looks the process up again.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Proxy to the IP system FRO that the IpOam MO creates and runs its ping and traceroute actions
 * on. Built as OsaDnsClientFroMgmntProxy: the process is looked up on first use and forgotten when
 * the service goes away; a request it cannot send answers null.
 */
public class OsaIpSystemMgmntProxy extends FroProxy {

	/**
	 * Result codes compared with getResult of the answers; the ping and trace answers start as NOK
	 * until a result is read.
	 */
	public final static int IP_SYSTEM_RESULT_OK = 0;
	public final static int IP_SYSTEM_RESULT_NOK = 1;

	/**
	 * init looks the process up, and subscribeService subscribes, under this same name.
	 */
	private static final String OSA_IP_SYSTEM_FRO_SERVICE_NAME = "OSA_IP_SYSTEM_FRO_SERVICE_NAME";
	private static OsaIpSystemMgmntProxy instance = null;
	private OseProcess op = null;

	public static OsaIpSystemMgmntProxy instance() {
		if (instance == null) {
			instance = new OsaIpSystemMgmntProxy();
		}
		return instance;
	}

	private OsaIpSystemMgmntProxy() {
	}

	public OsaIpSystemFroCreateRsp sendOsaIpSystemFroCreateReq(int txId) {
		// init runs only when op is null; if the lookup fails no signal is sent and the caller
		// gets null.
		if ((op == null) && (!init())) {
			return null;
		}
		return (OsaIpSystemFroCreateRsp) SignalHelper.sendAndReceive(op,
				new FroReqU32(IpOamSigNo.OSA_IP_SYSTEM_FRO_CREATE_REQ, txId),
				OsaIpSystemFroCreateRsp.class);
	}

	public OsaIpSystemFroPingRsp sendOsaIpSystemFroPingReq(long froId, String payload) {
		if ((op == null) && (!init())) {
			return null;
		}
		return (OsaIpSystemFroPingRsp) SignalHelper.sendAndReceive(op,
				new OsaIpSystemFroPingReq(froId, payload), OsaIpSystemFroPingRsp.class);
	}

	public OsaIpSystemFroTraceRsp sendOsaIpSystemFroTraceReq(long froId, String payload) {
		if ((op == null) && (!init())) {
			return null;
		}
		return (OsaIpSystemFroTraceRsp) SignalHelper.sendAndReceive(op,
				new OsaIpSystemFroTraceReq(froId, payload), OsaIpSystemFroTraceRsp.class);
	}

	private boolean init() {
		op = OseNameServer.lookup(OSA_IP_SYSTEM_FRO_SERVICE_NAME);
		if (op == null) {
			MessageLog.trace(5, getClass(), "init() , op = null ");
			return false;
		}
		return true;
	}

	public String getResultMsg(int code) {
		switch (code) {
		case IP_SYSTEM_RESULT_OK:
			return "IP_SYSTEM_RESULT_OK";
		case IP_SYSTEM_RESULT_NOK:
			return "IP_SYSTEM_RESULT_NOK";
		default:
			// For example, code 7 gives "UNKNOWN RESULT CODE: 7".
			return "UNKNOWN RESULT CODE: " + code;
		}
	}

	/**
	 * Signals arriving outside sendAndReceive are ignored.
	 */
	public void signalReceived(InSignal signal) {
	}

	public void subscribeService() {
		OseNameServer.addSubscriptionObserver(OSA_IP_SYSTEM_FRO_SERVICE_NAME, this);
	}

	public void serviceAdded(String serviceTag) {
	}

	public void serviceRemoved(String serviceTag) {
		// Forgetting the process here makes the next send look it up afresh instead of using a
		// process that has gone.
		op = null;
		super.serviceRemoved(serviceTag);
	}
}
