package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

/**
 * Answer to OsaIpFroSetReq: result, then the FRO id.
 */
public class OsaIpFroSetRsp extends FroRsp10 {

	public OsaIpFroSetRsp() {
		super(IpOamSigNo.OSA_IP_FRO_SET_RSP, OsaIpFroMgmntProxy.IP_RESULT_NOK);
	}
}
