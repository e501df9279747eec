/*
 * Fault indication type that only fixes the signal number passed to FroFaultInd6.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd6;

public class SccSccpRApFroFaultInd extends FroFaultInd6 {
    public SccSccpRApFroFaultInd() {
        super(0x8041d);
    }
}
