/*
 * Create response signal type that passes FroRsp -1 where the delete response passes SCC_MGMT_OK.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccSccpRApCreateFroRsp extends FroRsp {
	private static final int SIGNO = 0x8040c;

	public SccSccpRApCreateFroRsp() {
		super(SIGNO, -1);
	}
	
}
