package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd6;

/**
 * Fault indication with information of a TU sync reference FRO (GPS time missing).
 */
public class NssTuSyncRefFaultWithInfoInd extends FroFaultInd6 {

    public static final int SIGNO = 643853;

    public NssTuSyncRefFaultWithInfoInd() {
        super(SIGNO);
    }
}
