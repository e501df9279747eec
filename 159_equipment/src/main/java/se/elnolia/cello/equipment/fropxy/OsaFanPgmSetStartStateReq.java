/*
 * Builds the request that sets a fan program FRO's start state: it holds the transaction id, the
 * FRO id and the new start state, fixed at construction, and writes them as three U32 fields on
 * send.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Set start state request of a fan program FRO.
 * Layout: tx U32, froId U32, startState U32.
 */
public class OsaFanPgmSetStartStateReq extends UnlinkedSignal {

    private final long txId;
    private final long froId;
    private final int startState;

    public OsaFanPgmSetStartStateReq(long txId, long froId, int startState) {
        super(EquipmentSigNo.OSA_FAN_PGM_SET_START_STATE_REQ);
        this.txId = txId;
        this.froId = froId;
        this.startState = startState;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(txId);
            out.writeU32(froId);
            out.writeU32(startState);
        } catch (IOException e) {
            // A failed write is only logged; initSend throws nothing to the sender.
            MessageLog.traceError(getClass(), "Writing OsaFanPgmSetStartStateReq failed", e);
        }
    }
}
