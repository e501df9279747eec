/*
 * Response to the DnsClient FRO set request, awaited by the proxy's sendDnsClientFroSetReq.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

public class OsaDnsClientFroSetRsp extends FroRsp10 {

	public OsaDnsClientFroSetRsp() {
		super(IpOamSigNo.OSA_DNS_CLIENT_FRO_SET_RSP, 0);
	}
}
