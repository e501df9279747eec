package se.elnolia.cello.sync.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of the TU sync reference FRO to its create request: the result (0 is success) and the new FRO id.
 * Layout: result U32, froId U32.
 */
public class NssTuSyncRefCreateRsp extends UnlinkedSignal {

    public static final int SIGNO = 643841;

    private int result;
    private int froId;

    public NssTuSyncRefCreateRsp() {
        super(SIGNO);
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    public int getFroId() {
        return froId;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading NssTuSyncRefCreateRsp failed", e);
        }
    }
}
