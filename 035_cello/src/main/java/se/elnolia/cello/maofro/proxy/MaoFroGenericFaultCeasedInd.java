package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

/**
 * The end of a fault that {@link MaoFroGenericFaultInd} raised. Its field is U32 specificProblem.
 */
public class MaoFroGenericFaultCeasedInd extends MaoFroGenericInd {

    private int specificProblem;

    public MaoFroGenericFaultCeasedInd() {
        super(MaoFroSigNo.MAO_FRO_FAULT_CEASED_IND);
    }

    protected void readFields(SignalInputStream in) throws IOException {
        specificProblem = (int) in.readU32();
    }

    public int getSpecificProblem() {
        return specificProblem;
    }
}
