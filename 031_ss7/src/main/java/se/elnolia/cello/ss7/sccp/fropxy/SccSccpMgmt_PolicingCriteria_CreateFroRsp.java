package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * CreateFro Response from FRO in SCC
 */
public class SccSccpMgmt_PolicingCriteria_CreateFroRsp extends FroRsp {
	/**
	 * The reply number 525441 follows create request 525440.
	 */
	public SccSccpMgmt_PolicingCriteria_CreateFroRsp() {
		super(525441,0);
	}
}
