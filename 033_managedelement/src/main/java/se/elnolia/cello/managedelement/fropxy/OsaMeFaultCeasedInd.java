/*
 * A fault ceased indication that adds only its signal number; everything else is inherited from
 * FroFaultCeasedInd.
 */
package se.elnolia.cello.managedelement.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

public class OsaMeFaultCeasedInd extends FroFaultCeasedInd {

	public OsaMeFaultCeasedInd() {
		// The number comes from ManagedElementSigNo, as it does for OsaMeFaultInd.
		super(ManagedElementSigNo.OSA_ME_FAULT_CEASED_IND);
	}

}
