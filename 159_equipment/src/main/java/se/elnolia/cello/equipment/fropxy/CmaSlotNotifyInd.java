/*
 * Carries a board's FRO id, product number, revision and serial number, plus the configuration
 * attempt count, as one OSE signal. A sender fills the fields through the full constructor and
 * initSend writes them; a receiver uses the no-argument constructor and initReceive reads them
 * back in the same order.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * The product data of a board in a slot, queued by the slot proxy to the node's own signal port
 * for auto configuration, with the number of the configuration attempt.
 * Layout: froId U32, productNumber STRING, productRevision STRING, serialNumber STRING,
 * configurationAttempt U32.
 */
public class CmaSlotNotifyInd extends UnlinkedSignal {

    private static final int SIGNO = EquipmentSigNo.CMA_SLOT_NOTIFY_IND;

    private int froId;
    /**
     * The strings start empty, so a received signal whose reading stops early still returns
     * non-null values from the getters.
     */
    private String productNumber = "";
    private String productRevision = "";
    private String serialNumber = "";
    private int configurationAttempt;

    public CmaSlotNotifyInd() {
        super(SIGNO);
    }

    public CmaSlotNotifyInd(int froId, String productNumber, String productRevision,
            String serialNumber, int configurationAttempt) {
        super(SIGNO);
        this.froId = froId;
        this.productNumber = productNumber;
        this.productRevision = productRevision;
        this.serialNumber = serialNumber;
        this.configurationAttempt = configurationAttempt;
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

    public int getConfigurationAttempt() {
        return configurationAttempt;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(froId);
            out.writeString(productNumber);
            out.writeString(productRevision);
            out.writeString(serialNumber);
            // The field order here and in initReceive must match the layout, or every later field
            // would be read from the wrong bytes.
            out.writeU32(configurationAttempt);
        } catch (IOException e) {
            // A write failure is only logged; no exception leaves initSend.
            MessageLog.traceError(getClass(), "Writing CmaSlotNotifyInd failed", e);
        }
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            // The unsigned 32-bit value is narrowed to int, so values above 2147483647 turn
            // negative; for example, 4294967295 becomes -1.
            froId = (int) in.readU32();
            productNumber = in.readString();
            productRevision = in.readString();
            serialNumber = in.readString();
            configurationAttempt = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading CmaSlotNotifyInd failed", e);
        }
    }
}
