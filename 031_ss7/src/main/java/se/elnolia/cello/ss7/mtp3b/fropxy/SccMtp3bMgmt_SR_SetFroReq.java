/*
 * Outgoing request signal. The three-argument constructor stores a transaction id, an id and a
 * priority, and initSend writes them to the signal stream.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
* SccMtp3bMgmt_SR_SetFroReq.java
*/
public class SccMtp3bMgmt_SR_SetFroReq extends UnlinkedSignal {

    private static final int SIGNO = 0x80669;

    private long transactionId;
    private long mtp3bSrFroId;
    private int priority;

    /**
     * Leaves all fields at zero, so initSend would write zeros.
     */
    public SccMtp3bMgmt_SR_SetFroReq(){
        super(SIGNO);
    }

    public SccMtp3bMgmt_SR_SetFroReq(long transactionId, long mtp3bSrFroId, int priority){
        super(SIGNO);
        this.transactionId = transactionId;
        this.mtp3bSrFroId = mtp3bSrFroId;
        this.priority = priority;
    }

    @Override
    public void initReceive() {
    }

    @Override
    public void initSend() {
        // Writes 9 bytes: two U32 values, then the priority as U8, then flushes. An IOException is
        // traced, not rethrown, so the sender gets no error.
        SignalOutputStream outStream = getSignalOutputStream();
        try {
            outStream.writeU32(transactionId);
            outStream.writeU32(mtp3bSrFroId);
            outStream.writeU8(priority);
            outStream.flush();
        } catch (IOException e) {
            MessageLog.traceError(this.getClass(), "Write request failed", e);
        }
    }

    public int getSignalNumber(){
        return SIGNO;
    }
}
