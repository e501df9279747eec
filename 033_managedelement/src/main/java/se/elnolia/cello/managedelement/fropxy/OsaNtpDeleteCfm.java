/*
 * Reply to the NTP delete request, built on signal number 66709.
 */
package se.elnolia.cello.managedelement.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp8;

public class OsaNtpDeleteCfm extends FroRsp8 {

	public OsaNtpDeleteCfm() {
		super(66709, 0);
	}

}
