package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd;

/**
 * Fault indication of a SPAS SILI FRO; FroAlarmMappings maps its specific problems.
 */
public class SpasSiliFaultInd extends FroFaultInd {

    public static final int SIGNO = 232201;

    public SpasSiliFaultInd() {
        super(SIGNO);
    }
}
