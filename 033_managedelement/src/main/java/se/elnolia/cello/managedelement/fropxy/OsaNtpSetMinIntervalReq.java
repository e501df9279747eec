/*
 * Carries a request that sets the minimum poll interval, in seconds, of one NTP server
 * association, with a client reference, a transaction id and a type. The layout is U32, U32, U8,
 * U32 in both directions. initReceive and initSend must stay in step field by field.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Sets the minimum poll interval [s] of one NTP server association.
 */
public class OsaNtpSetMinIntervalReq extends UnlinkedSignal {

    public static final int SIGNO = 66720;

    private long clientRef_p;
    private long txId;
    private int type;
    private long minPollInterval;

    public OsaNtpSetMinIntervalReq() {
        super(SIGNO);
    }

    public OsaNtpSetMinIntervalReq(final long clientRef_p, final long txId, final int type, final long minPollInterval) {
        super(SIGNO);
        this.clientRef_p = clientRef_p;
        this.txId = txId;
        this.type = type;
        this.minPollInterval = minPollInterval;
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
            // Read as unsigned 32 bits into a long, so values up to 4294967295 stay positive.
            minPollInterval = sis.readU32();
        } catch (IOException e) {
            // Only logged on failure. The fields after the failing read keep the values they had.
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
            sos.writeU32(minPollInterval);
            sos.flush();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
