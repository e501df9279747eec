package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Confirm of the board FRO set attributes request.
 * Layout: result U32, froId U32.
 */
public class OsaPiuSetAttributesCfm extends UnlinkedSignal {

    private static final int SIGNO = EquipmentSigNo.OSA_PIU_SET_ATTRIBUTES_CFM;

    private int result;
    private int froId;

    public OsaPiuSetAttributesCfm() {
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

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading OsaPiuSetAttributesCfm failed", e);
        }
    }
}
