/*
 * Expected reply to the access-point delete request, built with its signal number and a default
 * result of 0.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccSccpLApDeleteFroRsp extends FroRsp {
	public SccSccpLApDeleteFroRsp() {
		 super(0x00080446, 0); // SCC_SCCP_LAP_DELETE_FRO_RSP, result OK 0

	}
}
