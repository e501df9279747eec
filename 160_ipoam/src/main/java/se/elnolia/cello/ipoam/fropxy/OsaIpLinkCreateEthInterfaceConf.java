package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

/**
 * Answer to the Ethernet interface create request: result (1 is success), then the interface id.
 */
public class OsaIpLinkCreateEthInterfaceConf extends FroRsp10 {

	public OsaIpLinkCreateEthInterfaceConf() {
		super(IpOamSigNo.OSA_IPLINK_CREATE_ETH_INTERFACE_CONF, OsaEthLinkMgmntProxy.ETHERNET_LINK_RSP_NOK);
	}
}
