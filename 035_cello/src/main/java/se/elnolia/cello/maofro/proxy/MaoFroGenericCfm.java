package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * The FRO's confirm of a generic request. The payload is U32 transactionId, U32 froId, U32 result
 * (0 for success), then the parameters.
 */
public abstract class MaoFroGenericCfm extends MaoFroGenericFroResponse {

    public static final int RESULT_OK = 0;

    private int transactionId;

    private int froId;

    private int result;

    protected MaoFroGenericCfm(int signalCode) {
        super(signalCode);
    }

    /**
     * A read failure is only logged.
     */
    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            transactionId = (int) in.readU32();
            froId = (int) in.readU32();
            result = (int) in.readU32();
            receiveParameters(in);
        } catch (Exception e) {
            MessageLog.traceError(getClass(), "Unable to read signal from stream", e);
        }
    }

    public int getTransactionId() {
        return transactionId;
    }

    public int getFroId() {
        return froId;
    }

    public int getResult() {
        return result;
    }
}
