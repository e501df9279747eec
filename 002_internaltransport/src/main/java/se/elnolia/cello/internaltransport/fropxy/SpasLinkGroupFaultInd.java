package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd;

/**
 * Fault indication of a SPAS internal link group FRO; FroAlarmMappings maps its specific problems.
 */
public class SpasLinkGroupFaultInd extends FroFaultInd {

    public static final int SIGNO = 231433;

    public SpasLinkGroupFaultInd() {
        super(SIGNO);
    }
}
