/*
 * Gives one shared client for the AAL2 service point FRO service. Each method wraps its arguments
 * in a request signal and passes it to the inherited send together with the expected response
 * class, then casts the result to that class. Create and set use their own request classes, while
 * delete, get-attribute and get-counters all use FroReqU32U32.
 */
package se.elnolia.cello.atm.aal2.fropxy;

import se.elnolia.cello.atm.atm.fropxy.AtmServiceProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;

/**
 * Singleton client for the AAL2 service point (Aal2Sp) FRO service. Each send method finds the
 * server process on demand and blocks until the matching response signal arrives; null when the
 * service is not registered.
 */
public class Aal2SpProxy extends AtmServiceProxy {
	public static final int ANS_A2SPMI_OK = 1;
	public static final int ANS_A2SPMI_NOT_OK = 2;

	public static final String AAL2_SP_FRO_SERVICE_NAME = "ANS_A2SPMI_SERVICE_NAME";

	private static Aal2SpProxy instance = null;

	/**
	 * Synchronized so that concurrent first calls create only one proxy.
	 */
	public static synchronized Aal2SpProxy instance() {
		if (instance == null) {
			instance = new Aal2SpProxy();
		}
		return instance;
	}

	private Aal2SpProxy() {
		// Hands the service name, the ANS_A2SPMI string and the OK and NOT_OK codes to
		// AtmServiceProxy.
		super(AAL2_SP_FRO_SERVICE_NAME, "ANS_A2SPMI", ANS_A2SPMI_OK, ANS_A2SPMI_NOT_OK);
	}

	public CreateAal2SpFroRsp sendCreateFroReq(int transactionId, int[] a2ea, int[] afi) {
		return (CreateAal2SpFroRsp) send(new CreateAal2SpFroReq(transactionId, a2ea, afi),
				CreateAal2SpFroRsp.class);
	}

	public DeleteAal2SpFroRsp sendDeleteFroReq(int transactionId, int froId) {
		// The three FroReqU32U32 requests all carry transactionId and froId and differ only in the
		// leading number passed to the constructor.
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
}
