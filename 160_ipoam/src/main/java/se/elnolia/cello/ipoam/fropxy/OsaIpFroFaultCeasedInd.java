package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

/**
 * The end of a fault of an IP FRO, which clears the MO's alarm.
 */
public class OsaIpFroFaultCeasedInd extends FroFaultCeasedInd {

	public OsaIpFroFaultCeasedInd() {
		super(IpOamSigNo.OSA_IP_FRO_FAULT_CEASED_IND);
	}
}
