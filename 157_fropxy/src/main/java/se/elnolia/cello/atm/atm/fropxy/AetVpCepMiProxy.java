/*
 * Maps each VpCep operation to a request signal and its expected response class. Request numbers
 * run from 329600 to 329610 in steps of two, and each is answered by the next odd number. Every
 * method returns the inherited send's answer cast to that response class. Only create uses a
 * request class of its own; the other requests reuse the shared FroReqU32 signal classes.
 */
package se.elnolia.cello.atm.atm.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32U32U32U32;

/**
 * Singleton client for the VP connection end point (VpCep) FRO service that VpcTp MOs keep their
 * attributes in. Each send method finds the server process on demand and blocks until the
 * matching response arrives; null when the service is not registered.
 */
public class AetVpCepMiProxy extends AtmServiceProxy {
	public static final int AET_VPCEPMI_OK = 0;
	public static final int AET_VPCEPMI_NOT_OK = 1;

	public static final String VPCEP_FRO_SERVICE_NAME = "AET_VPCEPMI_SERVICE_NAME";

	private static AetVpCepMiProxy instance = null;

	/**
	 * Lazy, synchronized creation gives one shared proxy even when several threads call instance()
	 * at the same time.
	 */
	public static synchronized AetVpCepMiProxy instance() {
		if (instance == null) {
			instance = new AetVpCepMiProxy();
		}
		return instance;
	}

	private AetVpCepMiProxy() {
		super(VPCEP_FRO_SERVICE_NAME, "AET_VPCEPMI", AET_VPCEPMI_OK, AET_VPCEPMI_NOT_OK);
	}

	public AetVpCepMiCreateFroRsp sendCreateFroReq(int transactionId, int vplTpFroId,
			int alarmReport, int continuityCheck, int counterMode, int nomPmBlkSize) {
		return (AetVpCepMiCreateFroRsp) send(new AetVpCepMiCreateFroReq(transactionId, vplTpFroId,
				alarmReport, continuityCheck, counterMode, nomPmBlkSize), AetVpCepMiCreateFroRsp.class);
	}

	/**
	 * Here both the arguments and the wire put the FRO id first and the transaction ID second, the
	 * reverse of the get requests.
	 */
	public AetVpCepMiDeleteFroRsp sendDeleteFroReq(int froId, int transactionId) {
		return (AetVpCepMiDeleteFroRsp) send(new FroReqU32U32(329602, froId, transactionId),
				AetVpCepMiDeleteFroRsp.class);
	}

	/**
	 * The loopback request carries only the FRO id and no transaction ID.
	 */
	public AetVpCepMiEteLoopbackRsp sendEteLoopbackReq(int froId) {
		return (AetVpCepMiEteLoopbackRsp) send(new FroReqU32(329604, froId),
				AetVpCepMiEteLoopbackRsp.class);
	}

	public AetVpCepMiGetAttrRsp sendGetAttrReq(int transactionId, int froId) {
		return (AetVpCepMiGetAttrRsp) send(new FroReqU32U32(329606, transactionId, froId),
				AetVpCepMiGetAttrRsp.class);
	}

	/**
	 * The seven values go on the wire in argument order: transaction ID, FRO id, index mask, then
	 * the four attributes.
	 */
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
}
