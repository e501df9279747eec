/*
 * Holds the five request fields given at construction and writes them into the outgoing signal
 * when it is sent.
 */
package se.elnolia.cello.sync.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Create request of a timing unit FRO on the board's FRO.
 * Layout: tx U32, troId U32, troType U32, eGPSupported U8, eHPTSISupported U8.
 */
public class NssCreateTuFroReq extends UnlinkedSignal {

    public static final int SIGNO = 644098;

    private final int txId;
    private final int troId;
    private final int troType;
    private final boolean eGPSupported;
    private final boolean eHPTSISupported;

    public NssCreateTuFroReq(int txId, int troId, int troType, boolean eGPSupported, boolean eHPTSISupported) {
        super(SIGNO);
        this.txId = txId;
        this.troId = troId;
        this.troType = troType;
        this.eGPSupported = eGPSupported;
        this.eHPTSISupported = eHPTSISupported;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(txId);
            out.writeU32(troId);
            out.writeU32(troType);
            // Each boolean goes out as one byte, 1 or 0, so the payload is 3×4+2 = 14 bytes; for
            // example, true and false give 1 then 0.
            out.writeU8(eGPSupported ? 1 : 0);
            out.writeU8(eHPTSISupported ? 1 : 0);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Writing NssCreateTuFroReq failed", e);
        }
    }
}
