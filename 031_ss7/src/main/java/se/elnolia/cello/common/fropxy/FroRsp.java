package se.elnolia.cello.common.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of a FRO to a request: the result code (U32), then the FRO id (U32) that the request
 * concerned or created. Subclasses only fix the signal number.
 */
public class FroRsp extends UnlinkedSignal {

    protected int result;
    protected int froId;

    /**
     * @param defaultResult the result reported until the response is read
     */
    public FroRsp(int sigNo, int defaultResult) {
        super(sigNo);
        result = defaultResult;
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
            MessageLog.traceError(getClass(), "Reading FRO response failed", e);
        }
    }
}
