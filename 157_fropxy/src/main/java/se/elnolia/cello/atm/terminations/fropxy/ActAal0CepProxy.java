package se.elnolia.cello.atm.terminations.fropxy;

import se.elnolia.cello.atm.atm.fropxy.AtmServiceProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32;

/**
 * Singleton client for the AAL0 connection end point (Aal0Cep) FRO service of the Aal0TpVccTp
 * MOs: an Aal0Cep is made on a processor, given by its resource id and role, over the VC
 * connection end point it terminates. The service name and signal numbers are in no file; they
 * are chosen here and shared with the resource layer stand-in (fros.txt).
 */
public class ActAal0CepProxy extends AtmServiceProxy {
	public static final int SyncRspResult_ok = 0;
	public static final int SyncRspResult_notOk = 1;

	public static final String AAL0CEP_FRO_SERVICE_NAME = "ACT_AAL0CEPMI_SERVICE_NAME";

	private static ActAal0CepProxy instance = null;

	public static synchronized ActAal0CepProxy instance() {
		if (instance == null) {
			instance = new ActAal0CepProxy();
		}
		return instance;
	}

	private ActAal0CepProxy() {
		super(AAL0CEP_FRO_SERVICE_NAME, "SyncRspResult", SyncRspResult_ok, SyncRspResult_notOk);
	}

	public ActAal0CepCreateFroRsp sendCreateFroReq(int transactionId, int resourceId, int role,
			int vcCepFroId) {
		return (ActAal0CepCreateFroRsp) send(new FroReqU32U32U32U32(329640, transactionId,
				resourceId, role, vcCepFroId), ActAal0CepCreateFroRsp.class);
	}

	public ActAal0CepDeleteFroRsp sendDeleteFroReq(int transactionId, int froId) {
		return (ActAal0CepDeleteFroRsp) send(new FroReqU32U32(329642, transactionId, froId),
				ActAal0CepDeleteFroRsp.class);
	}

	public ActAal0CepGetAttrRsp sendGetAttrReq(int transactionId, int froId) {
		return (ActAal0CepGetAttrRsp) send(new FroReqU32U32(329644, transactionId, froId),
				ActAal0CepGetAttrRsp.class);
	}
}
