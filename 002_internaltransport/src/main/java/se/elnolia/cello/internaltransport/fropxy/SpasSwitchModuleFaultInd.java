package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd;

/**
 * Fault indication of a SPAS switch module FRO; FroAlarmMappings maps its specific problems.
 */
public class SpasSwitchModuleFaultInd extends FroFaultInd {

    public static final int SIGNO = 230921;

    public SpasSwitchModuleFaultInd() {
        super(SIGNO);
    }
}
