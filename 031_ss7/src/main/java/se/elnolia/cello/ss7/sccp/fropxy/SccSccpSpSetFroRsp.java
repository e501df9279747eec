package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

/**
 * This class will be used to communicate with SC-CC.
 */
public class SccSccpSpSetFroRsp extends FroRsp {
	
	/**
	 * The number is the request's plus one. The 0 is passed unchanged to FroRsp.
	 */
	public SccSccpSpSetFroRsp() {
		super(SccSigNo.SCC_SCCP_MGMT_SIGNALPOINT_SET_FRO_RSP, 0);
	}
	
}
