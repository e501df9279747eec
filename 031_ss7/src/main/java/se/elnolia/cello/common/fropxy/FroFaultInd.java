/*
 * Decodes a FRO fault indication from the signal body. The public constructor expects only the FRO
 * id and the specific problem. Subclasses pass a count of extra U32 words, which initReceive reads
 * after those two fields into the additional info array.
 */
package se.elnolia.cello.common.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Fault indication from a FRO: the FRO id (U32) and the specific problem (U32), followed by
 * additionalInfoWords U32 words of additional information.
 */
public class FroFaultInd extends UnlinkedSignal {

    /**
     * Fixed at construction, it sets the length of additionalInfo and bounds the read loop; for
     * example, 4 gives a body of 6 U32 words, which is 24 bytes.
     */
    private final int additionalInfoWords;
    private int froId;
    private int specificProblem;
    private int[] additionalInfo;

    public FroFaultInd(int sigNo) {
        this(sigNo, 0);
    }

    protected FroFaultInd(int sigNo, int additionalInfoWords) {
        super(sigNo);
        this.additionalInfoWords = additionalInfoWords;
        additionalInfo = new int[additionalInfoWords];
    }

    public int getFroId() {
        return froId;
    }

    public int getSpecificProblem() {
        return specificProblem;
    }

    public int[] getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * If an IOException occurs, the error is only logged, so any field not yet read keeps its
     * value of 0.
     */
    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            froId = (int) in.readU32();
            specificProblem = (int) in.readU32();
            for (int i = 0; i < additionalInfoWords; i++) {
                additionalInfo[i] = (int) in.readU32();
            }
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading FRO fault indication failed", e);
        }
    }
}
