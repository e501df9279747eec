package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

/**
 * Answer to the IP FRO delete request: result, then the FRO id.
 */
public class OsaIpFroDeleteRsp extends FroRsp10 {

	public OsaIpFroDeleteRsp() {
		super(IpOamSigNo.OSA_IP_FRO_DELETE_RSP, OsaIpFroMgmntProxy.IP_RESULT_NOK);
	}
}
