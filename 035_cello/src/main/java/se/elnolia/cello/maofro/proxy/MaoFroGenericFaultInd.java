package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

/**
 * A fault of an FRO, raised as an alarm mapped from its specific problem. Its fields are U32 specificProblem and U32 secondary (0 or 1).
 */
public class MaoFroGenericFaultInd extends MaoFroGenericInd {

    private int specificProblem;

    private boolean secondary;

    public MaoFroGenericFaultInd() {
        super(MaoFroSigNo.MAO_FRO_FAULT_IND);
    }

    protected void readFields(SignalInputStream in) throws IOException {
        specificProblem = (int) in.readU32();
        secondary = in.readU32() != 0;
    }

    public int getSpecificProblem() {
        return specificProblem;
    }

    /**
     * True when the fault follows from a fault of another FRO.
     */
    public boolean isSecondary() {
        return secondary;
    }
}
