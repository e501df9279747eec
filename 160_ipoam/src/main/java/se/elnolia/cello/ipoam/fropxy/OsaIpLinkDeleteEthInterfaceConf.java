package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

/**
 * Answer to the Ethernet interface delete request: result (1 is success), then the interface id.
 */
public class OsaIpLinkDeleteEthInterfaceConf extends FroRsp10 {

	public OsaIpLinkDeleteEthInterfaceConf() {
		super(IpOamSigNo.OSA_IPLINK_DELETE_ETH_INTERFACE_CONF, OsaEthLinkMgmntProxy.ETHERNET_LINK_RSP_NOK);
	}
}
