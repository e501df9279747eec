package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * An indication an FRO sends on its own. The payload is U32 froId, U32 froType, the fields of the
 * kind of indication, then the parameters.
 */
public abstract class MaoFroGenericInd extends MaoFroGenericFroResponse {

    private int froId;

    private int froType;

    protected MaoFroGenericInd(int signalCode) {
        super(signalCode);
    }

    /**
     * A read failure is only logged.
     */
    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            froId = (int) in.readU32();
            froType = (int) in.readU32();
            readFields(in);
            receiveParameters(in);
        } catch (Exception e) {
            MessageLog.traceError(getClass(), "Unable to read signal from stream", e);
        }
    }

    /**
     * Reads the fields between the header and the parameters; none by default.
     */
    protected void readFields(SignalInputStream in) throws IOException {
    }

    public int getFroId() {
        return froId;
    }

    public int getFroType() {
        return froType;
    }
}
