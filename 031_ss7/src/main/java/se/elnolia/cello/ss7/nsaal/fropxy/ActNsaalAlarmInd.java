/*
 * Fault indication that passes a fixed signal number to its parent class.
 */
package se.elnolia.cello.ss7.nsaal.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd3;

public class ActNsaalAlarmInd extends FroFaultInd3 {

	public ActNsaalAlarmInd() {
		super(282891);
	}
}
