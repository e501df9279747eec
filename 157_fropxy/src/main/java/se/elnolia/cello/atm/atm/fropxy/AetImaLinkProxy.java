package se.elnolia.cello.atm.atm.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Singleton client for the IMA link FRO service that ImaLink MOs keep their
 * attributes in. Each send method finds the server process on demand and blocks until the
 * matching response arrives; null when the service is not registered.
 */
public class AetImaLinkProxy extends FroProxy {
	public static final int AET_IMALINKMI_OK = 0;
	public static final int AET_IMALINKMI_NOT_OK = 1;

	public static final String IMALINK_FRO_SERVICE_NAME = "AET_IMALINKMI_SERVICE_NAME";

	private static AetImaLinkProxy instance = null;

	private OseProcess op = null;

	public static synchronized AetImaLinkProxy instance() {
		if (instance == null) {
			instance = new AetImaLinkProxy();
		}
		return instance;
	}

	private AetImaLinkProxy() {
	}

	public AetImaLinkMiCreateRsp sendCreateReq(int transactionId, int usesFroId) {
		return (AetImaLinkMiCreateRsp) send(new FroReqU32U32(329620, transactionId, usesFroId),
				AetImaLinkMiCreateRsp.class);
	}

	public AetImaLinkMiDeleteRsp sendDeleteReq(int transactionId, int froId) {
		return (AetImaLinkMiDeleteRsp) send(new FroReqU32U32(329622, transactionId, froId),
				AetImaLinkMiDeleteRsp.class);
	}

	public AetImaLinkMiGetAttrRsp sendGetAttrReq(int transactionId, int froId) {
		return (AetImaLinkMiGetAttrRsp) send(new FroReqU32U32(329624, transactionId, froId),
				AetImaLinkMiGetAttrRsp.class);
	}

	public AetImaLinkMiGetPmCountersRsp sendGetPmCountersReq(int transactionId, int froId) {
		return (AetImaLinkMiGetPmCountersRsp) send(new FroReqU32U32(329626, transactionId, froId),
				AetImaLinkMiGetPmCountersRsp.class);
	}

	private Object send(Signal request, Class responseClass) {
		if (op == null && !init()) {
			MessageLog.traceError(this.getClass(), "AetImaLinkProxy: signal "
					+ request.getSignalNumber()
					+ " not sent - OSE process = null (means no service in NS)", null);
			return null;
		}
		return SignalHelper.sendAndReceive(op, request, responseClass);
	}

	@Override
	public void signalReceived(InSignal signal) {
	}

	@Override
	public void serviceAdded(String serviceTag) {
		MessageLog.trace(5, this.getClass(), "serviceAdded(), serviceTag: " + serviceTag);
		init();
	}

	@Override
	public void serviceRemoved(String serviceTag) {
		MessageLog.trace(5, this.getClass(), "serviceRemoved(), serviceTag: " + serviceTag);
		op = null;
		super.serviceRemoved(serviceTag);
	}

	@Override
	public void subscribeService() {
		OseNameServer.addSubscriptionObserver(IMALINK_FRO_SERVICE_NAME, this);
	}

	private boolean init() {
		op = OseNameServer.lookup(IMALINK_FRO_SERVICE_NAME);
		return op != null;
	}

	public String getResultMsg(int resultCode) {
		switch (resultCode) {
		case AET_IMALINKMI_OK:
			return "AET_IMALINKMI_OK";
		case AET_IMALINKMI_NOT_OK:
			return "AET_IMALINKMI_NOT_OK";
		default:
			return "UNKNOWN RESULT CODE " + resultCode;
		}
	}
}
