package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd;

/**
 * Fault indication of a SPAS physical link FRO; FroAlarmMappings maps its specific problems.
 */
public class SpasPhysicalLinkFaultInd extends FroFaultInd {

    public static final int SIGNO = 231689;

    public SpasPhysicalLinkFaultInd() {
        super(SIGNO);
    }
}
