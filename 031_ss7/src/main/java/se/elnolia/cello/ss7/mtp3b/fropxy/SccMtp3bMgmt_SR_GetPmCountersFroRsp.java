/*
 * Receive-only signal holding a result code, an id and one seconds counter, all decoded by
 * initReceive. Afterwards a caller can overwrite the counter with -1 through
 * setPmCountersUnavailable.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * SccMtp3bMgmt_SR_GetPmCountersFroRsp.java
 */
public class SccMtp3bMgmt_SR_GetPmCountersFroRsp extends UnlinkedSignal {

    private static int SIGNO = 0x8063A;

    private int result;
    private int froId;
    private int pmNoOfSecondsAccumulatedRouteUnavailable;

    public int getSignalNumber() {
        return SIGNO;
    }

    public SccMtp3bMgmt_SR_GetPmCountersFroRsp() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public int getFroId() {
        return froId;
    }

    public int getPmNoOfSecondsAccumulatedRouteUnavailable() {
        return pmNoOfSecondsAccumulatedRouteUnavailable;
    }

    /**
     * Reads U16, U32 and S32 in that order. An IOException is traced but not rethrown, so the
     * caller sees no error.
     */
    public void initReceive() {
        SignalInputStream signalInputStream = getSignalInputStream();
        try {
            this.result = signalInputStream.readU16();
            // The unsigned 32-bit value is narrowed to int, which keeps the low 32 bits, so
            // 0xFFFFFFFF becomes -1.
            this.froId = (int) signalInputStream.readU32();
            this.pmNoOfSecondsAccumulatedRouteUnavailable = signalInputStream.readS32();
        } catch (IOException e) {
            MessageLog.traceError(this.getClass(), "Receive failed for " + "SccMtp3bMgmt_SR_GetPmCountersFroRsp", e);
        }
    }

    public void initSend() {
    }

    /**
     * Uses -1 as the mark for an unavailable counter, which no non-negative seconds count can
     * equal.
     */
    public void setPmCountersUnavailable() {
        this.pmNoOfSecondsAccumulatedRouteUnavailable = -1;
    }
}
