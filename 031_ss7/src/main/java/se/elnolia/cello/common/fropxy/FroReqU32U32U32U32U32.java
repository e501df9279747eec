/*
 * Request signal of five U32 values: the constructor keeps them and initSend writes value0 through
 * value4 as a 20-byte body. Swapping two constructor arguments swaps those fields for the
 * receiving FRO.
 */
package se.elnolia.cello.common.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Request to a FRO made of U32 U32 U32 U32 U32, written in the order given.
 */
public class FroReqU32U32U32U32U32 extends UnlinkedSignal {

    private int value0;
    private int value1;
    private int value2;
    private int value3;
    private int value4;

    public FroReqU32U32U32U32U32(int sigNo, int value0, int value1, int value2, int value3, int value4) {
        super(sigNo);
        this.value0 = value0;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    /**
     * Writes the five words in the order the constructor took them.
     */
    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(value0);
            out.writeU32(value1);
            out.writeU32(value2);
            out.writeU32(value3);
            out.writeU32(value4);
        } catch (IOException e) {
            // A failed write is only logged, so no exception leaves initSend.
            MessageLog.traceError(getClass(), "Writing FRO request failed", e);
        }
    }
}
