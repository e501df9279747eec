package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

/**
 * Answer to OsaIpLinkSetAttributeReq: result (1 is success), then the interface id.
 */
public class OsaIpLinkSetAttributeConf extends FroRsp10 {

	public OsaIpLinkSetAttributeConf() {
		super(IpOamSigNo.OSA_IPLINK_SET_ATTRIBUTE_CONF, OsaEthLinkMgmntProxy.ETHERNET_LINK_RSP_NOK);
	}
}
