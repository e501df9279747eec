/*
 * Request signal that carries one U32 after the signal number: the constructor stores the value
 * and initSend writes it into the signal's output stream as a 4-byte body.
 */
package se.elnolia.cello.common.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Request to a FRO made of U32, written in the order given.
 */
public class FroReqU32 extends UnlinkedSignal {

    private int value0;

    public FroReqU32(int sigNo, int value0) {
        super(sigNo);
        this.value0 = value0;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(value0);
        } catch (IOException e) {
            // The failure is only logged, so initSend does not throw.
            MessageLog.traceError(getClass(), "Writing FRO request failed", e);
        }
    }
}
