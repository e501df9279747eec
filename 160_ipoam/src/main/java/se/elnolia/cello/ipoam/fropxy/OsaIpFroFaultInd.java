package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd;

/**
 * A fault of an IP FRO, raised as an alarm on the MO registered for it.
 */
public class OsaIpFroFaultInd extends FroFaultInd {

	public OsaIpFroFaultInd() {
		super(IpOamSigNo.OSA_IP_FRO_FAULT_IND);
	}
}
