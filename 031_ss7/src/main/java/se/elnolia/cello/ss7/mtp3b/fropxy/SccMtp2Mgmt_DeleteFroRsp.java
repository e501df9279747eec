/*
 * Response type that only fixes its constructor arguments to FroRsp.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccMtp2Mgmt_DeleteFroRsp extends FroRsp {

	public SccMtp2Mgmt_DeleteFroRsp() {
		super(0x00081203, 0);
	}

}
