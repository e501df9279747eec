package se.elnolia.cello.atm.atm.fropxy;

import se.elnolia.cello.common.fropxy.FroReqU32U32;

/**
 * Singleton client for the IMA link FRO service that ImaLink MOs keep their
 * attributes in. Each send method finds the server process on demand and blocks until the
 * matching response arrives; null when the service is not registered.
 */
public class AetImaLinkProxy extends AtmServiceProxy {
	public static final int AET_IMALINKMI_OK = 0;
	public static final int AET_IMALINKMI_NOT_OK = 1;

	public static final String IMALINK_FRO_SERVICE_NAME = "AET_IMALINKMI_SERVICE_NAME";

	private static AetImaLinkProxy instance = null;

	public static synchronized AetImaLinkProxy instance() {
		if (instance == null) {
			instance = new AetImaLinkProxy();
		}
		return instance;
	}

	private AetImaLinkProxy() {
		super(IMALINK_FRO_SERVICE_NAME, "AET_IMALINKMI", AET_IMALINKMI_OK, AET_IMALINKMI_NOT_OK);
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
}
