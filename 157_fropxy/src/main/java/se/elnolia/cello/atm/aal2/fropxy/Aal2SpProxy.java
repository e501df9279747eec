package se.elnolia.cello.atm.aal2.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Singleton client for the AAL2 service point (Aal2Sp) FRO service. Each send method finds the
 * server process on demand and blocks until the matching response signal arrives; null when the
 * service is not registered.
 */
public class Aal2SpProxy extends FroProxy {
	public static final int ANS_A2SPMI_OK = 1;
	public static final int ANS_A2SPMI_NOT_OK = 2;

	public static final String AAL2_SP_FRO_SERVICE_NAME = "ANS_A2SPMI_SERVICE_NAME";

	private static Aal2SpProxy instance = null;

	private OseProcess op = null;

	public static synchronized Aal2SpProxy instance() {
		if (instance == null) {
			instance = new Aal2SpProxy();
		}
		return instance;
	}

	private Aal2SpProxy() {
	}

	public CreateAal2SpFroRsp sendCreateFroReq(int transactionId, int[] a2ea, int[] afi) {
		return (CreateAal2SpFroRsp) send(new CreateAal2SpFroReq(transactionId, a2ea, afi),
				CreateAal2SpFroRsp.class);
	}

	public DeleteAal2SpFroRsp sendDeleteFroReq(int transactionId, int froId) {
		return (DeleteAal2SpFroRsp) send(new FroReqU32U32(329282, transactionId, froId),
				DeleteAal2SpFroRsp.class);
	}

	public GetAal2SpFroAttrRsp sendGetAttrReq(int transactionId, int froId) {
		return (GetAal2SpFroAttrRsp) send(new FroReqU32U32(329284, transactionId, froId),
				GetAal2SpFroAttrRsp.class);
	}

	public GetAal2SpFroCountersRsp sendGetCountersReq(int transactionId, int froId) {
		return (GetAal2SpFroCountersRsp) send(new FroReqU32U32(329286, transactionId, froId),
				GetAal2SpFroCountersRsp.class);
	}

	public SetAal2SpFroAttrRsp sendSetAttrReq(int transactionId, int froId, int[] a2ea,
			int[] afi) {
		return (SetAal2SpFroAttrRsp) send(new SetAal2SpFroAttrReq(transactionId, froId, a2ea, afi),
				SetAal2SpFroAttrRsp.class);
	}

	private Object send(Signal request, Class responseClass) {
		if (op == null && !init()) {
			MessageLog.traceError(this.getClass(), "Aal2SpProxy: signal " + request.getSignalNumber()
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
		OseNameServer.addSubscriptionObserver(AAL2_SP_FRO_SERVICE_NAME, this);
	}

	private boolean init() {
		op = OseNameServer.lookup(AAL2_SP_FRO_SERVICE_NAME);
		return op != null;
	}

	public String getResultMsg(int resultCode) {
		switch (resultCode) {
		case ANS_A2SPMI_OK:
			return "ANS_A2SPMI_OK";
		case ANS_A2SPMI_NOT_OK:
			return "ANS_A2SPMI_NOT_OK";
		default:
			return "UNKNOWN RESULT CODE " + resultCode;
		}
	}
}
