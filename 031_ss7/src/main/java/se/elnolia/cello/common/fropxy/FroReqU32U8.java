/*
 * Request signal of one U32 followed by one U8, which initSend writes in that order as a 5-byte
 * body.
 */
package se.elnolia.cello.common.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Request to a FRO made of U32 U8, written in the order given.
 */
public class FroReqU32U8 extends UnlinkedSignal {

    private int value0;
    /**
     * This is held as an int but sent as a U8, so it should lie within 0..255.
     */
    private int value1;

    public FroReqU32U8(int sigNo, int value0, int value1) {
        super(sigNo);
        this.value0 = value0;
        this.value1 = value1;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(value0);
            out.writeU8(value1);
        } catch (IOException e) {
            // The failure is only logged, so initSend returns normally.
            MessageLog.traceError(getClass(), "Writing FRO request failed", e);
        }
    }
}
