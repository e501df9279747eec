/*
 * Carries a list of long system parameters in a signal. initSend writes the count and then, for
 * each parameter, the id, a 1 or 0 validity flag and the value. initReceive reads the count,
 * allocates the array and fills it in that same order. A receiver has params null until then.
 */
package se.elnolia.cello.pri;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Long system parameters from a pri service process: their number, then per parameter the id
 * (U32), whether it is valid (U32) and the value (S64).
 */
public class LongSysParamRsp extends UnlinkedSignal {

    public static final int SIGNO = 0x7f0204;
    private LongSystemParameter[] params;

    public LongSysParamRsp() {
        super(SIGNO);
    }

    public LongSysParamRsp(LongSystemParameter[] params) {
        super(SIGNO);
        this.params = params;
    }

    public LongSystemParameter[] getLongSysParams() {
        return params;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(params.length);
            // Each parameter goes out as one id, flag and value group, so two parameters give the
            // count 2 followed by two such groups.
            for (int i = 0; i < params.length; i++) {
                out.writeU32(params[i].getId());
                out.writeU32(params[i].isValid() ? 1 : 0);
                out.writeLong(params[i].getValue());
            }
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Send failed", e);
        }
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            // The array is sized before any element is read. If a read fails partway, the error is
            // logged and the remaining entries stay null.
            params = new LongSystemParameter[(int) in.readU32()];
            for (int i = 0; i < params.length; i++) {
                // Arguments are evaluated left to right, so the id is read before the flag, and
                // the flag before the value. A flag of 3 still gives valid true.
                params[i] = new LongSystemParameter(in.readU32(), in.readU32() != 0, in.readS64());
            }
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Receive failed", e);
        }
    }
}
