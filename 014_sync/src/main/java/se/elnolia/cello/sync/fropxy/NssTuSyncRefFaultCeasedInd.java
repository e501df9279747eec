package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

/**
 * Fault-ceased indication of a TU sync reference FRO.
 */
public class NssTuSyncRefFaultCeasedInd extends FroFaultCeasedInd {

    public static final int SIGNO = 643851;

    public NssTuSyncRefFaultCeasedInd() {
        super(SIGNO);
    }
}
