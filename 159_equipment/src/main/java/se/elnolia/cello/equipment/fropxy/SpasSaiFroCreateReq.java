/*
 * Encodes the SAI FRO create request: the constructor stores four values in final fields and
 * initSend writes them as unsigned 32-bit words in layout order.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Create request of a SAI FRO.
 * Layout: tx U32, froType U32, devSetupMode U32, conConfIndication U32.
 */
public class SpasSaiFroCreateReq extends UnlinkedSignal {

    /**
     * Held as a long to match the long txId of SpasSaiMgmntProxyInterface.sendSpasSaiFroCreateReq,
     * though it is written as one unsigned 32-bit word.
     */
    private final long txId;
    private final int froType;
    private final int devSetupMode;
    private final int conConfIndication;

    public SpasSaiFroCreateReq(long txId, int froType, int devSetupMode, int conConfIndication) {
        super(EquipmentSigNo.SPAS_SAIFRO_CREATE_REQ);
        this.txId = txId;
        this.froType = froType;
        this.devSetupMode = devSetupMode;
        this.conConfIndication = conConfIndication;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(txId);
            out.writeU32(froType);
            out.writeU32(devSetupMode);
            out.writeU32(conConfIndication);
        } catch (IOException e) {
            // A write error is only logged; initSend returns normally.
            MessageLog.traceError(getClass(), "Writing SpasSaiFroCreateReq failed", e);
        }
    }
}
