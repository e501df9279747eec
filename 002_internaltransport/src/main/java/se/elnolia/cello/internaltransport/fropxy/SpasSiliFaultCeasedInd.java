package se.elnolia.cello.internaltransport.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

/**
 * Fault ceased indication of a SPAS SILI FRO.
 */
public class SpasSiliFaultCeasedInd extends FroFaultCeasedInd {

    public static final int SIGNO = 232202;

    public SpasSiliFaultCeasedInd() {
        super(SIGNO);
    }
}
