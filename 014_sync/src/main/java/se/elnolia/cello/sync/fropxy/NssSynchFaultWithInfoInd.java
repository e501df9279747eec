package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd6;

/**
 * Fault indication with information of the synchronization FRO (froId, specific problem, four more words): clock calibration expiry soon and excessive wander.
 */
public class NssSynchFaultWithInfoInd extends FroFaultInd6 {

    public static final int SIGNO = 643603;

    public NssSynchFaultWithInfoInd() {
        super(SIGNO);
    }
}
