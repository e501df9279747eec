package se.elnolia.cello.common.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Tells that a fault of a FRO has ceased: the FRO id (U32) and the specific problem (U32).
 */
public class FroFaultCeasedInd extends UnlinkedSignal {

    private int froId;
    private int specificProblem;

    public FroFaultCeasedInd(int sigNo) {
        super(sigNo);
    }

    public int getFroId() {
        return froId;
    }

    public int getSpecificProblem() {
        return specificProblem;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            froId = (int) in.readU32();
            specificProblem = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading FRO fault ceased indication failed", e);
        }
    }
}
