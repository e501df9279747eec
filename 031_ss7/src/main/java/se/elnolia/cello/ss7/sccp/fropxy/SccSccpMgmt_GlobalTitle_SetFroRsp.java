package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * Response from FRO to a global title set request.
 */
public class SccSccpMgmt_GlobalTitle_SetFroRsp extends FroRsp {
	/**
	 * The proxy waits for 525418 after sending set request 525417.
	 */
	public SccSccpMgmt_GlobalTitle_SetFroRsp() {
		super(525418, 0);
	}
}
