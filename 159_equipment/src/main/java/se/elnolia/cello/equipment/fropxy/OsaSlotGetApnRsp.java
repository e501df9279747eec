package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response to the slot FRO get APN request: the ASCI port number of the slot.
 * Layout: result U32, froId U32, apn U32.
 */
public class OsaSlotGetApnRsp extends UnlinkedSignal {

    private static final int SIGNO = EquipmentSigNo.OSA_SLOT_GET_APN_RSP;

    private int result;
    private int froId;
    private int apn;

    public OsaSlotGetApnRsp() {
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

    public int getApn() {
        return apn;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
            apn = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading OsaSlotGetApnRsp failed", e);
        }
    }
}
