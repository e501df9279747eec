package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

/**
 * Fault ceased indication of a SPAS internal link group FRO.
 */
public class SpasLinkGroupFaultCeasedInd extends FroFaultCeasedInd {

    public static final int SIGNO = 231434;

    public SpasLinkGroupFaultCeasedInd() {
        super(SIGNO);
    }
}
