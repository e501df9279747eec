/*
 * Response to a policing criteria delete request; FroRsp supplies all behaviour.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccSccpMgmt_PolicingCriteria_DeleteFroRsp extends FroRsp {

	public SccSccpMgmt_PolicingCriteria_DeleteFroRsp() {
		super(525443, 0);
	}
}
