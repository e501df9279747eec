/*
 * A fault-ceased indication that adds nothing to FroFaultCeasedInd beyond fixing its constructor
 * argument.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

public class SccMtp3bMgmt_SA_FaultCeasedInd extends FroFaultCeasedInd {

	public SccMtp3bMgmt_SA_FaultCeasedInd() {
		super(0x8065C);
	}

}
