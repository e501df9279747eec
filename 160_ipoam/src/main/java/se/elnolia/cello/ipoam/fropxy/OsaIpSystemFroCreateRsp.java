package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

/**
 * Answer to the IP system FRO create request: result (0 is success), then the FRO id.
 */
public class OsaIpSystemFroCreateRsp extends FroRsp10 {

	public OsaIpSystemFroCreateRsp() {
		super(IpOamSigNo.OSA_IP_SYSTEM_FRO_CREATE_RSP, OsaIpSystemMgmntProxy.IP_SYSTEM_RESULT_NOK);
	}
}
