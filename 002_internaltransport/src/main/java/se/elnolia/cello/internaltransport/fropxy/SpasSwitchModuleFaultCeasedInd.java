package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

/**
 * Fault ceased indication of a SPAS switch module FRO.
 */
public class SpasSwitchModuleFaultCeasedInd extends FroFaultCeasedInd {

    public static final int SIGNO = 230922;

    public SpasSwitchModuleFaultCeasedInd() {
        super(SIGNO);
    }
}
