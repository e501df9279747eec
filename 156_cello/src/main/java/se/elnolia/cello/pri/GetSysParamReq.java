/*
 * Carries a list of system parameter ids in a signal. initSend writes the count and then the ids.
 * initReceive reads the count first and uses it to size the array it reads. After the no-argument
 * constructor, ids stays null until initReceive sets it.
 */
package se.elnolia.cello.pri;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Asks a pri service process for system parameters: the number of ids, then each id as U32.
 */
public class GetSysParamReq extends UnlinkedSignal {

    public static final int SIGNO = 0x7f0203;
    private long[] ids;

    public GetSysParamReq() {
        super(SIGNO);
    }

    public GetSysParamReq(long[] ids) {
        super(SIGNO);
        this.ids = ids;
    }

    public long[] getIds() {
        return ids;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            // The count must come first because the receiver needs it to know how many ids to
            // read. For {5, 7} the stream holds 2, 5, 7, and an empty array sends a count of 0.
            out.writeU32(ids.length);
            out.writeU32Array(ids);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Send failed", e);
        }
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            ids = in.readU32Array((int) in.readU32());
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Receive failed", e);
        }
    }
}
