/*
 * Reply to the DNS client delete request, with signal number 66861+12 = 66873.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

public class OsaDnsClientFroDeleteRsp extends FroRsp10 {
	public OsaDnsClientFroDeleteRsp() {
		super(IpOamSigNo.OSA_DNS_CLIENT_FRO_DELETE_RSP, 0);
	}
}
