/*
 * Delete response signal type that hands FroRsp SCC_MGMT_OK, value 0, as its second constructor
 * argument.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccSccpRApDeleteFroRsp extends FroRsp {
	private static final int SIGNO = 0x8044c;

	public SccSccpRApDeleteFroRsp() {
		super(SIGNO, SccSccpProxy.SCC_MGMT_OK);
	}
	
}
