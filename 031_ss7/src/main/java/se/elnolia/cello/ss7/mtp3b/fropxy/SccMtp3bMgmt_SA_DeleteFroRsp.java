/*
 * A response that adds nothing to FroRsp beyond fixing its two constructor arguments.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccMtp3bMgmt_SA_DeleteFroRsp extends FroRsp {

	public SccMtp3bMgmt_SA_DeleteFroRsp() {
		super(0x8064E, 0);
	}

}
