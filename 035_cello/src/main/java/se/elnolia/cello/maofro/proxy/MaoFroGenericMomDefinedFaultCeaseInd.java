package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

/**
 * The end of a fault that {@link MaoFroGenericMomDefinedFaultInd} raised. Its field is U32 alarmId.
 */
public class MaoFroGenericMomDefinedFaultCeaseInd extends MaoFroGenericInd {

    private int alarmId;

    public MaoFroGenericMomDefinedFaultCeaseInd() {
        super(MaoFroSigNo.MAO_FRO_MOM_DEFINED_FAULT_CEASED_IND);
    }

    protected void readFields(SignalInputStream in) throws IOException {
        alarmId = (int) in.readU32();
    }

    public int getAlarmId() {
        return alarmId;
    }
}
