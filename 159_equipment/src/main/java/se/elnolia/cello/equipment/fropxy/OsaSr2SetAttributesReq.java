package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.equipment.SubrackProdTypeBuildIF;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Set attributes request of a subrack FRO: a new product type for the subrack.
 * Layout: tx U32, froId U32, then the product type fields as in OsaSr2CreateReq.
 */
public class OsaSr2SetAttributesReq extends UnlinkedSignal {

    private final int txId;
    private final int froId;
    private final Object[] prodType;

    public OsaSr2SetAttributesReq(int txId, int froId, SubrackProdTypeBuildIF prodType, int numberOfSlots,
            int numberOfDenibDevices) throws MoAccessException {
        super(EquipmentSigNo.OSA_SR_2_SET_ATTRIBUTES_REQ);
        this.txId = txId;
        this.froId = froId;
        this.prodType = OsaSr2CreateReq.readProdType(prodType, numberOfSlots, numberOfDenibDevices);
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(txId);
            out.writeU32(froId);
            OsaSr2CreateReq.writeProdType(out, prodType);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Writing OsaSr2SetAttributesReq failed", e);
        }
    }
}
