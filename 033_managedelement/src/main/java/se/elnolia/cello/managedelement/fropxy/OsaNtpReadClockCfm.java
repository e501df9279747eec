/*
 * Carries the answer that reports the node clock as a 64-bit millisecond count, with a client
 * reference and a result code. initSend writes the fields in the order U32, high U32, low U32,
 * U16, and initReceive reads them back in that same order. Any change to one method must be
 * mirrored in the other.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Answer to the read clock request (66764): the node clock in milliseconds since 1970-01-01 UTC.
 * 64-bit values travel as two U32, the high word first.
 */
public class OsaNtpReadClockCfm extends UnlinkedSignal {

    public static final int SIGNO = 66765;

    private long clientRef_p;
    private long utcMsec;
    private int result;

    public OsaNtpReadClockCfm() {
        super(SIGNO);
    }

    public OsaNtpReadClockCfm(final long clientRef_p, final long utcMsec, final int result) {
        super(SIGNO);
        this.clientRef_p = clientRef_p;
        this.utcMsec = utcMsec;
        this.result = result;
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    public long getUTCmsec() {
        return utcMsec;
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
            clientRef_p = sis.readU32();
            // Java evaluates the left read first, so it is the high word: high 2 and low 3 give (2
            // << 32) | 3 = 8589934595.
            utcMsec = (sis.readU32() << 32) | sis.readU32();
            result = sis.readU16();
        } catch (IOException e) {
            // A failed read is only logged. Fields after the failing read keep their earlier
            // values, which are 0 for an object made with the no-argument constructor.
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(clientRef_p);
            // The unsigned shift sends the top 32 bits without sign extension, and the mask on the
            // next line keeps the bottom 32.
            sos.writeU32(utcMsec >>> 32);
            sos.writeU32(utcMsec & 0xffffffffL);
            sos.writeU16(result);
            sos.flush();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
