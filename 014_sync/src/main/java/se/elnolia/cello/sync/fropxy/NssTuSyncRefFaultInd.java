package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd3;

/**
 * Fault indication of a TU sync reference FRO; FroAlarmMappings maps it.
 */
public class NssTuSyncRefFaultInd extends FroFaultInd3 {

    public static final int SIGNO = 643850;

    public NssTuSyncRefFaultInd() {
        super(SIGNO);
    }
}
