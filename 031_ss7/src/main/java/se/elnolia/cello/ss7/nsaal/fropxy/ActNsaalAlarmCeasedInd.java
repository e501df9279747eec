/*
 * Fault-ceased indication that passes a fixed signal number to its parent class.
 */
package se.elnolia.cello.ss7.nsaal.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

public class ActNsaalAlarmCeasedInd extends FroFaultCeasedInd {

	public ActNsaalAlarmCeasedInd() {
		super(282892);
	}

}
