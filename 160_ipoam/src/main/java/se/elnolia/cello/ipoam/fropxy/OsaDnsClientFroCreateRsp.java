/*
 * Reply to the DNS client create request, with signal number 66861+10 = 66871.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

public class OsaDnsClientFroCreateRsp extends FroRsp10 {
	public OsaDnsClientFroCreateRsp() {
		super(IpOamSigNo.OSA_DNS_CLIENT_FRO_CREATE_RSP,
				0);
	}
}
