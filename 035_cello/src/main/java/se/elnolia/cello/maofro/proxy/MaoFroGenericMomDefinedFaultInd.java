package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

/**
 * A fault of an FRO that names the alarm the MOM defines. Its fields are U32 alarmId and U32 secondary (0 or 1).
 */
public class MaoFroGenericMomDefinedFaultInd extends MaoFroGenericInd {

    private int alarmId;

    private boolean secondary;

    public MaoFroGenericMomDefinedFaultInd() {
        super(MaoFroSigNo.MAO_FRO_MOM_DEFINED_FAULT_IND);
    }

    protected void readFields(SignalInputStream in) throws IOException {
        alarmId = (int) in.readU32();
        secondary = in.readU32() != 0;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public boolean isSecondary() {
        return secondary;
    }
}
