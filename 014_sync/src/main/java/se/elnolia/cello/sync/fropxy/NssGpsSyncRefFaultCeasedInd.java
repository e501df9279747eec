package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

/**
 * Fault-ceased indication of a GPS sync reference FRO.
 */
public class NssGpsSyncRefFaultCeasedInd extends FroFaultCeasedInd {

    public static final int SIGNO = 645643;

    public NssGpsSyncRefFaultCeasedInd() {
        super(SIGNO);
    }
}
