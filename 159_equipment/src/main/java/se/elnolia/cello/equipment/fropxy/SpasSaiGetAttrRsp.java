package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of the SAI FRO to the get attributes request: its administrative and operational state and availability status.
 * Layout: result U32, froId U32, admState U16, operState U16, availStatus U32.
 */
public class SpasSaiGetAttrRsp extends UnlinkedSignal {

    private static final int SIGNO = EquipmentSigNo.SPAS_SAIFRO_GET_ATTR_RSP;

    private int result;
    private int froId;
    private int admState;
    private int operState;
    private int availStatus;

    public SpasSaiGetAttrRsp() {
        super(SIGNO);
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    public int getFroId() {
        return froId;
    }

    public int getAdmState() {
        return admState;
    }

    public int getOperState() {
        return operState;
    }

    public int getAvailStatus() {
        return availStatus;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
            admState = in.readU16();
            operState = in.readU16();
            availStatus = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading SpasSaiGetAttrRsp failed", e);
        }
    }
}
