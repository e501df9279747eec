package se.elnolia.cello.atm.aal2.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.sigutil.SignalPort;

/**
 * Singleton client for the AAL2 QoS connection point service. Each send method finds the server
 * process on demand and blocks until the matching response signal arrives.
 */
public class AnsAal2QosCppMiProxy extends FroProxy {
	public static final int ANS_A2QOSCPMI_OK = 1;
	public static final int ANS_A2QOSCPMI_NOT_OK = 2;

	private SignalPort signalPort;

	private static AnsAal2QosCppMiProxy instance = null;

	private String PROXY_NAME = "AnsAal2QosCppMiProxy";
	/**
	 * Server process registered under AAL2_QOSCP_FRO_SERVICE_NAME. It is null until a lookup
	 * succeeds and is reset to null when the service is removed, so the next send looks it up
	 * again.
	 */
	private OseProcess op = null;

	public static final String AAL2_QOSCP_FRO_SERVICE_NAME = "ANS_A2QOSCPMI_SERVICE_NAME";

	/**
	 * Get the singleton instance of this proxy
	 * 
	 * @return the singleton instance
	 */
	public static synchronized AnsAal2QosCppMiProxy instance() {

		if (instance == null) {
			instance = new AnsAal2QosCppMiProxy();
		}

		return instance;
	}

	/**
	 * 
	 * Proxy method to send a ANS_A2QOSCPMI_GET_ATTR_REQ signal to the server
	 * process and wait for a ANS_A2QOSCPMI_GET_ATTR_RESP signal in return.
	 * 
	 * @param transactionId
	 *            The ID to be received in the response should be set.
	 * @param froId
	 *            AAL2 QoS Connection Point FRO ID.
	 * @return The response signal or null if something failed
	 */
	public AnsAal2QosCppMiGetAttrRsp sendGetAttrReq(int transactionId, int froId) {
		AnsAal2QosCppMiGetAttrRsp resp;

		FroReqU32U32 ansAal2QosCppMiGetAttrReq = new FroReqU32U32(329588,
				transactionId, froId);

		// If the service is not registered, nothing is sent and null is returned, so callers must
		// handle null as well as a NOT_OK result code.
		if (op == null) {
			if (!init()) {
				MessageLog.traceError(this.getClass(),
						PROXY_NAME
								+ ": sendGetAttrReq failed - OSE process = null (means no service in NS)",
						null);
				return null;
			}
		}

		resp = (AnsAal2QosCppMiGetAttrRsp) SignalHelper.sendAndReceive(op,
				ansAal2QosCppMiGetAttrReq,

				AnsAal2QosCppMiGetAttrRsp.class);

		return resp;

	}

	/**
	 * 
	 * Proxy method to send a CREATE_FRO_REQ signal to the server process and
	 * wait for a CREATE_FRO_RESP signal in return.
	 * 
	 * @param transactionId
	 *            The ID to be received in the response should be set.
	 * @param qosValues
	 *            The QoS priority values.
	 * @return The response signal or null if something failed
	 */
	public AnsAal2QosCppMiCreateFroRsp sendCreateFroReq(int transactionId,
			int[] qosValues) {
		AnsAal2QosCppMiCreateFroReq sig;

		sig = new AnsAal2QosCppMiCreateFroReq(transactionId, qosValues);

		if (op == null) {
			if (!init()) {
				MessageLog.traceError(this.getClass(),
						PROXY_NAME
								+ ": sendCreateFroReq failed - OSE process = null (means no service in NS)",
						null);
				return null;
			}
		}

		return (AnsAal2QosCppMiCreateFroRsp) SignalHelper.sendAndReceive(op,
				sig,

				AnsAal2QosCppMiCreateFroRsp.class);

	}

	/**
	 * 
	 * Proxy method to send a ANS_A2QOSCPMI_DELETE_FRO_REQ signal to the server
	 * process and wait for a ANS_A2QOSCPMI_DELETE_FRO_RESP signal in return.
	 * 
	 * @param transactionId
	 *            The ID to be received in the response should be set.
	 * @param froId
	 *            AAL2 QoS Connection Point FRO ID.
	 * @return The response signal or null if something failed
	 */
	public AnsAal2QosCppMiDeleteFroRsp sendDeleteFroReq(int transactionId,
			int froId) {

		FroReqU32U32 ansAal2QosCppMiDeleteFroReq = new FroReqU32U32(329586,
				transactionId, froId);

		if (op == null) {
			if (!init()) {
				MessageLog.traceError(this.getClass(),
						PROXY_NAME
								+ ": sendDeleteFroReq failed - OSE process = null (means no service in NS)",
						null);
				return null;
			}
		}

		return (AnsAal2QosCppMiDeleteFroRsp) SignalHelper.sendAndReceive(op,
				ansAal2QosCppMiDeleteFroReq,

				AnsAal2QosCppMiDeleteFroRsp.class);

	}

	@Override
	public void signalReceived(InSignal signal) {
	}

	@Override
	public void serviceAdded(String serviceTag) {
		MessageLog.trace(5, this.getClass(), "serviceAdded(), serviceTag: "
				+ serviceTag);

		// Looks the process up again as soon as the service reappears, instead of waiting for the
		// next send.
		init();
	}

	@Override
	public void serviceRemoved(String serviceTag) {
		MessageLog.trace(5, this.getClass(), "serviceRemoved(), serviceTag: "
				+ serviceTag);
		// Drops the cached process so no later send goes to a removed service without a fresh
		// lookup.
		op = null;
		super.serviceRemoved(serviceTag);
	}

	@Override
	public void subscribeService() {
		MessageLog.trace(5, this.getClass(), "subscribeService()");
		// Registers this proxy for added and removed notifications on the service name, which
		// drive serviceAdded and serviceRemoved.
		OseNameServer.addSubscriptionObserver(AAL2_QOSCP_FRO_SERVICE_NAME,
				this);
	}

	/**
	 * Hidden Constructor
	 */
	private AnsAal2QosCppMiProxy() {
	}

	/**
	 * Looks the service up in the name server and caches the result in op. Returns false and
	 * leaves op null if it is not registered.
	 */
	private boolean init() {
		op = se.elnolia.cello.support.sigutil.OseNameServer
				.lookup(AAL2_QOSCP_FRO_SERVICE_NAME);
		if (op == null) {
			MessageLog.info(this.getClass(), PROXY_NAME
					+ ": Could not find in NS - OSE process = null");
			return false;
		}
		MessageLog.trace(5, this.getClass(), "init() , op: " + op.getPID());
		return true;
	}

	/**
	 * Maps a response result code to its constant name for logging. Any other value gives "UNKNOWN
	 * RESULT CODE" followed by the number.
	 */
	public String getResultMsg(int resultCode) {
		String result = "UNKNOWN RESULT CODE " + resultCode;

		switch (resultCode) {

		case ANS_A2QOSCPMI_OK:
			result = "ANS_A2QOSCPMI_OK";
			break;

		case ANS_A2QOSCPMI_NOT_OK:
			result = "ANS_A2QOSCPMI_NOT_OK";
			break;

		default:
			result = "UNKNOWN RESULT CODE " + resultCode;
			break;
		}
		return result;
	}

}
