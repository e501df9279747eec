/*
 * Moves one String system parameter through a signal. initSend writes the id, a validity flag of 1
 * or 0 and the value, and initReceive reads them back in the same order into a new
 * StringSystemParameter. A sender builds it with the parameter, while a receiver starts empty and
 * gets param only from initReceive.
 */
package se.elnolia.cello.pri;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * A String system parameter from a pri service process: the id (U32), whether it is valid (U32)
 * and the value as a zero-terminated string.
 */
public class CelloPriGetStringSysParamRsp extends UnlinkedSignal {

    public static final int SIGNO = 0x7f0205;
    private StringSystemParameter param;

    public CelloPriGetStringSysParamRsp() {
        super(SIGNO);
    }

    public CelloPriGetStringSysParamRsp(StringSystemParameter param) {
        super(SIGNO);
        this.param = param;
    }

    public StringSystemParameter getStringSysParam() {
        return param;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(param.getId());
            out.writeU32(param.isValid() ? 1 : 0);
            out.writeString(param.getValue());
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Send failed", e);
        }
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            // Java evaluates arguments left to right, so these reads follow the wire order. Any
            // nonzero flag, such as 2, counts as valid.
            param = new StringSystemParameter(in.readU32(), in.readU32() != 0, in.readString());
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Receive failed", e);
        }
    }
}
