/*
 * Response to a global title delete request; FroRsp supplies all behaviour.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccSccpMgmt_GlobalTitle_DeleteFroRsp extends FroRsp {
	public SccSccpMgmt_GlobalTitle_DeleteFroRsp() {
		super(525386, 0);
	}
}
