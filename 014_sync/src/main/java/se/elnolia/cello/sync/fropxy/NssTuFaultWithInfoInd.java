package se.elnolia.cello.sync.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd6;

/**
 * Fault indication with information of a timing unit FRO (the oscillator temperature fault FroAlarmMappings maps on 644111).
 */
public class NssTuFaultWithInfoInd extends FroFaultInd6 {

    public static final int SIGNO = 644111;

    public NssTuFaultWithInfoInd() {
        super(SIGNO);
    }
}
