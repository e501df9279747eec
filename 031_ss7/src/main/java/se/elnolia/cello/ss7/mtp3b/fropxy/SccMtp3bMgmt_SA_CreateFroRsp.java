/*
 * A response that adds nothing to FroRsp beyond fixing its two constructor arguments.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp;

public class SccMtp3bMgmt_SA_CreateFroRsp extends FroRsp {

	public SccMtp3bMgmt_SA_CreateFroRsp() {
		super(0x8060e, 0);
	}

}
