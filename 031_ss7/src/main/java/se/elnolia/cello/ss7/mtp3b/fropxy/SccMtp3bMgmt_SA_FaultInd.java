/*
 * A fault indication that adds nothing to FroFaultInd6 beyond fixing its constructor argument.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd6;

public class SccMtp3bMgmt_SA_FaultInd extends FroFaultInd6 {

	public SccMtp3bMgmt_SA_FaultInd() {
		super(0x8061c);
	}

}
