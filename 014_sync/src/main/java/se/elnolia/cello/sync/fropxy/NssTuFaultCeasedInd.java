package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

/**
 * Fault-ceased indication of a timing unit FRO.
 */
public class NssTuFaultCeasedInd extends FroFaultCeasedInd {

    public static final int SIGNO = 644106;

    public NssTuFaultCeasedInd() {
        super(SIGNO);
    }
}
