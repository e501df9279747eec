package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Indication of the slot FRO that a board was inserted in the slot, with the board's product data.
 * Layout: froId U32, productNumber STRING, productRevision STRING, serialNumber STRING.
 */
public class OsaSlotNotifyInd extends UnlinkedSignal {

    private static final int SIGNO = EquipmentSigNo.OSA_SLOT_NOTIFY_IND;

    private int froId;
    private String productNumber = "";
    private String productRevision = "";
    private String serialNumber = "";

    public OsaSlotNotifyInd() {
        super(SIGNO);
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    public int getFroId() {
        return froId;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getProductRevision() {
        return productRevision;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            froId = (int) in.readU32();
            productNumber = in.readString();
            productRevision = in.readString();
            serialNumber = in.readString();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading OsaSlotNotifyInd failed", e);
        }
    }
}
