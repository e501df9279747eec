/*
 * Fault-ceased indication type whose only behaviour is supplying its signal number to
 * FroFaultCeasedInd.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

public class SccSccpRApFroFaultCeasedInd extends FroFaultCeasedInd {
    public SccSccpRApFroFaultCeasedInd() {
        super(0x8045b);
    }
}
