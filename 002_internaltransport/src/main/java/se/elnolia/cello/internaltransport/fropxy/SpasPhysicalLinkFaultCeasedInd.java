package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

/**
 * Fault ceased indication of a SPAS physical link FRO.
 */
public class SpasPhysicalLinkFaultCeasedInd extends FroFaultCeasedInd {

    public static final int SIGNO = 231690;

    public SpasPhysicalLinkFaultCeasedInd() {
        super(SIGNO);
    }
}
