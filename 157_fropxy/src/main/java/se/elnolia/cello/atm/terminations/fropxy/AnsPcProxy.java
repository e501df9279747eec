package se.elnolia.cello.atm.terminations.fropxy;

import se.elnolia.cello.atm.atm.fropxy.AtmServiceProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32;
import se.elnolia.cello.common.fropxy.FroReqU32U32U32U32;

/**
 * Singleton client for the path connection (Pc) FRO service: a Pc joins a VclTp's FRO to the
 * FRO of the termination (AnsPcType) that ends the channel, and is moved to another VclTp by a
 * set. The service name and signal numbers are in no file; they are chosen here and shared with
 * the resource layer stand-in (fros.txt).
 */
public class AnsPcProxy extends AtmServiceProxy {
	public static final int SyncRspResult_ok = 0;
	public static final int SyncRspResult_notOk = 1;

	public static final String PC_FRO_SERVICE_NAME = "ANS_PCMI_SERVICE_NAME";

	private static AnsPcProxy instance = null;

	public static synchronized AnsPcProxy instance() {
		if (instance == null) {
			instance = new AnsPcProxy();
		}
		return instance;
	}

	private AnsPcProxy() {
		super(PC_FRO_SERVICE_NAME, "SyncRspResult", SyncRspResult_ok, SyncRspResult_notOk);
	}

	public AnsPcCreateFroRsp sendCreateFroReq(int transactionId, int pcType, int vclTpFroId,
			int terminationFroId) {
		return (AnsPcCreateFroRsp) send(new FroReqU32U32U32U32(329660, transactionId, pcType,
				vclTpFroId, terminationFroId), AnsPcCreateFroRsp.class);
	}

	public AnsPcDeleteFroRsp sendDeleteFroReq(int transactionId, int froId) {
		return (AnsPcDeleteFroRsp) send(new FroReqU32U32(329662, transactionId, froId),
				AnsPcDeleteFroRsp.class);
	}

	public AnsPcSetAttrFroRsp sendSetAttrReq(int transactionId, int froId, int vclTpFroId) {
		return (AnsPcSetAttrFroRsp) send(new FroReqU32U32U32(329664, transactionId, froId, vclTpFroId),
				AnsPcSetAttrFroRsp.class);
	}
}
