/*
 * Builds the create request for a fan program FRO from a transaction id, the auxiliary processor
 * instance id and three strings, all fixed at construction, and writes them in layout order when
 * the signal is sent.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Create request of a fan program FRO on an auxiliary processor.
 * Layout: tx U32, xpInstanceId U32, productNumber STRING, attr4 STRING, loadPath STRING.
 */
public class OsaFanPgmCreateReq extends UnlinkedSignal {

    private final long txId;
    private final long xpInstanceId;
    private final String productNumber;
    private final String attr4;
    private final String loadPath;

    public OsaFanPgmCreateReq(long txId, long xpInstanceId, String productNumber, String attr4, String loadPath) {
        super(EquipmentSigNo.OSA_FAN_PGM_CREATE_REQ);
        this.txId = txId;
        this.xpInstanceId = xpInstanceId;
        this.productNumber = productNumber;
        this.attr4 = attr4;
        this.loadPath = loadPath;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            // Both ids are written as U32 fields, in the order the receiver expects them.
            out.writeU32(txId);
            out.writeU32(xpInstanceId);
            // A null string is sent as an empty string, so the receiver always gets all three
            // string fields.
            out.writeString(productNumber == null ? "" : productNumber);
            out.writeString(attr4 == null ? "" : attr4);
            out.writeString(loadPath == null ? "" : loadPath);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Writing OsaFanPgmCreateReq failed", e);
        }
    }
}
