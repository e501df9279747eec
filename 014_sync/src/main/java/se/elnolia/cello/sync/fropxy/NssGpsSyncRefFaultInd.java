package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd3;

/**
 * Fault indication of a GPS sync reference FRO; FroAlarmMappings maps it.
 */
public class NssGpsSyncRefFaultInd extends FroFaultInd3 {

    public static final int SIGNO = 645645;

    public NssGpsSyncRefFaultInd() {
        super(SIGNO);
    }
}
