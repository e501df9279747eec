package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of the fan program FRO to the get attributes request: its operational and start state and the program it was created with.
 * Layout: result U32, froId U32, operState U32, startState U32, productNumber STRING, loadPath STRING.
 */
public class OsaFanPgmGetAttributesRsp extends UnlinkedSignal {

    private static final int SIGNO = EquipmentSigNo.OSA_FAN_PGM_GET_ATTRIBUTES_RSP;

    private int result;
    private int froId;
    private int operState;
    private int startState;
    private String productNumber = "";
    private String loadPath = "";

    public OsaFanPgmGetAttributesRsp() {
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

    public int getOperState() {
        return operState;
    }

    public int getStartState() {
        return startState;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getLoadPath() {
        return loadPath;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
            operState = (int) in.readU32();
            startState = (int) in.readU32();
            productNumber = in.readString();
            loadPath = in.readString();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading OsaFanPgmGetAttributesRsp failed", e);
        }
    }
}
