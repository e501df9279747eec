package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response to the slot FRO get attributes request: the slot number, whether a board is in it (used 2 = occupied) and the product data of that board.
 * Layout: result U32, froId U32, slotNumber U32, used U32, productNumber STRING, productRevision STRING, productName STRING, productDate STRING, serialNumber STRING.
 */
public class OsaSlotGetAttributesRsp extends UnlinkedSignal {

    private static final int SIGNO = EquipmentSigNo.OSA_SLOT_GET_ATTRIBUTES_RSP;

    private int result;
    private int froId;
    private int slotNumber;
    private int used;
    private String productNumber = "";
    private String productRevision = "";
    private String productName = "";
    private String productDate = "";
    private String serialNumber = "";

    public OsaSlotGetAttributesRsp() {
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

    public int getSlotNumber() {
        return slotNumber;
    }

    public int getUsed() {
        return used;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getProductRevision() {
        return productRevision;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDate() {
        return productDate;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
            slotNumber = (int) in.readU32();
            used = (int) in.readU32();
            productNumber = in.readString();
            productRevision = in.readString();
            productName = in.readString();
            productDate = in.readString();
            serialNumber = in.readString();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading OsaSlotGetAttributesRsp failed", e);
        }
    }
}
