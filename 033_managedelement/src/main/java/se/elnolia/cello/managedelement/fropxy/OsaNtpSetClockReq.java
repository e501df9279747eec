/*
 * Carries a request that sets the node clock, with a client reference, a transaction id, a type
 * and a pool flag. Both methods use the layout U32, U32, U8, then the clock as high and low 32-bit
 * words, then the flag. Reading must follow exactly the order of writing.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Sets the node clock, in milliseconds since 1970-01-01 UTC.
 * 64-bit values travel as two U32, the high word first.
 */
public class OsaNtpSetClockReq extends UnlinkedSignal {

    public static final int SIGNO = 66767;

    private long clientRef_p;
    private long txId;
    private int type;
    private long clock;
    private boolean pool;

    public OsaNtpSetClockReq() {
        super(SIGNO);
    }

    public OsaNtpSetClockReq(final long clientRef_p, final long txId, final int type, final long clock, final boolean pool) {
        super(SIGNO);
        this.clientRef_p = clientRef_p;
        this.txId = txId;
        this.type = type;
        this.clock = clock;
        this.pool = pool;
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
            clientRef_p = sis.readU32();
            txId = sis.readU32();
            type = sis.readU8();
            // The left operand is evaluated first, so the high word is read before the low one:
            // high 1 and low 5 give 4294967301.
            clock = (sis.readU32() << 32) | sis.readU32();
            // Any nonzero byte counts as true.
            pool = sis.readU8() != 0;
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(clientRef_p);
            sos.writeU32(txId);
            sos.writeU8(type);
            // Splits the long into two unsigned words. The unsigned shift keeps sign bits out of
            // the high word, and the mask leaves only the low 32 bits.
            sos.writeU32(clock >>> 32);
            sos.writeU32(clock & 0xffffffffL);
            sos.writeOSBOOLEAN(pool);
            sos.flush();
        } catch (IOException e) {
            // A write failure is only logged; the signal is not marked as failed.
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
