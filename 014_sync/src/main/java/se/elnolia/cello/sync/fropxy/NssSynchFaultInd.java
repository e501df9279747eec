package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd3;

/**
 * Fault indication of the synchronization FRO (froId, specific problem, one more word); FroAlarmMappings maps it.
 */
public class NssSynchFaultInd extends FroFaultInd3 {

    public static final int SIGNO = 643597;

    public NssSynchFaultInd() {
        super(SIGNO);
    }
}
