/*
 * Builds an outgoing request holding a transaction id, an SLS FRO id and a flag. initSend writes
 * them in that order as 32-bit, 32-bit and 8-bit fields; receiving decodes nothing.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/** Mtp3b Signalling Link Set proxy set request */
public class SccMtp3bMgmt_SLS_SetFroReq extends UnlinkedSignal {

    public static final int SIGNO = 0x00080665; // 525925
    /**
     * The ids are held as long so that the full unsigned 32-bit range, up to 4294967295, fits
     * without turning negative, and initSend writes them as 32-bit fields.
     */
    public long             transactionId;
    public long             mtp3bSlsFroId;
    /**
     * Only one byte of this value goes on the wire, because initSend writes it with writeU8.
     */
    public int 				cLinkAnsi;
    
    public SccMtp3bMgmt_SLS_SetFroReq() {
        super(SIGNO);
    }
    
    public SccMtp3bMgmt_SLS_SetFroReq(final long transactionId,
                                      final long slsMgrId,
                                      final int cLinkAnsi2) {
        super(SIGNO);
        this.transactionId = transactionId;
        this.mtp3bSlsFroId = slsMgrId;
        this.cLinkAnsi = cLinkAnsi2;

    }

    /** @return the signal number */
    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    @Override
    public void initReceive() {
    }

    /** Writes the request fields to the outgoing signal */
    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            // The peer expects this exact order: transaction id, then FRO id, then the flag, 9
            // bytes in all.
            sos.writeU32(transactionId);
            sos.writeU32(mtp3bSlsFroId);
            sos.writeU8(cLinkAnsi);
            sos.flush();
        } catch (IOException ex) {
            // A write failure is only logged and is not rethrown, so the caller cannot tell that
            // the payload may be incomplete.
            MessageLog.traceError(this.getClass(), "Write request failed", ex);
        }

    }
}
