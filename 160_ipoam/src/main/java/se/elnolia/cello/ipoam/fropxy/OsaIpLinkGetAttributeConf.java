package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

/**
 * Answer to OsaIpLinkGetAttributeReq: result (1 is success), then the interface id.
 */
public class OsaIpLinkGetAttributeConf extends FroRsp10 {

	public OsaIpLinkGetAttributeConf() {
		super(IpOamSigNo.OSA_IPLINK_GET_ATTRIBUTE_CONF, OsaEthLinkMgmntProxy.ETHERNET_LINK_RSP_NOK);
	}
}
