package se.elnolia.cello.managedelement.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd;

public class OsaMeFaultInd extends FroFaultInd {

	/**
	 * Only the signal number is set here; the rest comes from FroFaultInd.
	 */
	public OsaMeFaultInd() {
		super(ManagedElementSigNo.OSA_ME_FAULT_IND);
	}

}
