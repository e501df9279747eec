package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

/**
 * Answer to OsaIpFroCreateReq: result, then the id of the created IP FRO.
 */
public class OsaIpFroCreateRsp extends FroRsp10 {

	public OsaIpFroCreateRsp() {
		super(IpOamSigNo.OSA_IP_FRO_CREATE_RSP, OsaIpFroMgmntProxy.IP_RESULT_NOK);
	}
}
