/*
 * Response to a global title create request; FroRsp supplies all behaviour.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccSccpMgmt_GlobalTitle_CreateFroRsp extends FroRsp {
	public SccSccpMgmt_GlobalTitle_CreateFroRsp() {
		super(525322, 0);
	}
}
