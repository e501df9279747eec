package se.elnolia.cello.atm.atm.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32U32U32U32;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Singleton client for the VP connection end point (VpCep) FRO service that VpcTp MOs keep their
 * attributes in. Each send method finds the server process on demand and blocks until the
 * matching response arrives; null when the service is not registered.
 */
public class AetVpCepMiProxy extends FroProxy {
	public static final int AET_VPCEPMI_OK = 0;
	public static final int AET_VPCEPMI_NOT_OK = 1;

	public static final String VPCEP_FRO_SERVICE_NAME = "AET_VPCEPMI_SERVICE_NAME";

	private static AetVpCepMiProxy instance = null;

	private OseProcess op = null;

	public static synchronized AetVpCepMiProxy instance() {
		if (instance == null) {
			instance = new AetVpCepMiProxy();
		}
		return instance;
	}

	private AetVpCepMiProxy() {
	}

	public AetVpCepMiCreateFroRsp sendCreateFroReq(int transactionId, int vplTpFroId,
			int alarmReport, int continuityCheck, int counterMode, int nomPmBlkSize) {
		return (AetVpCepMiCreateFroRsp) send(new AetVpCepMiCreateFroReq(transactionId, vplTpFroId,
				alarmReport, continuityCheck, counterMode, nomPmBlkSize), AetVpCepMiCreateFroRsp.class);
	}

	public AetVpCepMiDeleteFroRsp sendDeleteFroReq(int froId, int transactionId) {
		return (AetVpCepMiDeleteFroRsp) send(new FroReqU32U32(329602, froId, transactionId),
				AetVpCepMiDeleteFroRsp.class);
	}

	public AetVpCepMiEteLoopbackRsp sendEteLoopbackReq(int froId) {
		return (AetVpCepMiEteLoopbackRsp) send(new FroReqU32(329604, froId),
				AetVpCepMiEteLoopbackRsp.class);
	}

	public AetVpCepMiGetAttrRsp sendGetAttrReq(int transactionId, int froId) {
		return (AetVpCepMiGetAttrRsp) send(new FroReqU32U32(329606, transactionId, froId),
				AetVpCepMiGetAttrRsp.class);
	}

	public AetVpCepMiSetAttrRsp sendSetAttrReq(int transactionId, int froId, int indexMask,
			int alarmReport, int continuityCheck, int counterMode, int nomPmBlkSize) {
		return (AetVpCepMiSetAttrRsp) send(new FroReqU32U32U32U32U32U32U32(329608, transactionId,
				froId, indexMask, alarmReport, continuityCheck, counterMode, nomPmBlkSize),
				AetVpCepMiSetAttrRsp.class);
	}

	public AetVpCepMiGetPmCountersRsp sendGetPmCountersReq(int transactionId, int froId) {
		return (AetVpCepMiGetPmCountersRsp) send(new FroReqU32U32(329610, transactionId, froId),
				AetVpCepMiGetPmCountersRsp.class);
	}

	private Object send(Signal request, Class responseClass) {
		if (op == null && !init()) {
			MessageLog.traceError(this.getClass(), "AetVpCepMiProxy: signal "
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
		OseNameServer.addSubscriptionObserver(VPCEP_FRO_SERVICE_NAME, this);
	}

	private boolean init() {
		op = OseNameServer.lookup(VPCEP_FRO_SERVICE_NAME);
		return op != null;
	}

	public String getResultMsg(int resultCode) {
		switch (resultCode) {
		case AET_VPCEPMI_OK:
			return "AET_VPCEPMI_OK";
		case AET_VPCEPMI_NOT_OK:
			return "AET_VPCEPMI_NOT_OK";
		default:
			return "UNKNOWN RESULT CODE " + resultCode;
		}
	}
}
