package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd3;

/**
 * Fault indication of a timing unit FRO; FroAlarmMappings maps it.
 */
public class NssTuFaultInd extends FroFaultInd3 {

    public static final int SIGNO = 644105;

    public NssTuFaultInd() {
        super(SIGNO);
    }
}
