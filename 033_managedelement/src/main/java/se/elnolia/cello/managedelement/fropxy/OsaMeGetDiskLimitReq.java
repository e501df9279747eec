/*
 * Request signal whose only payload is a transaction id, written as one U32 and read back through
 * an (int) cast.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Asks the ME FRO for the lowest allowed free space on volume C.
 */
public class OsaMeGetDiskLimitReq extends UnlinkedSignal {

    public static final int SIGNO = ManagedElementSigNo.OSA_ME_GET_DISK_LIMIT_REQ;

    /**
     * Unlike the long ids of the health check signals, this id is an int, so a wire value from
     * 2^31 up reads back negative; for example, 0x80000000 reads as -2147483648.
     */
    private int transactionId;

    public OsaMeGetDiskLimitReq() {
        super(SIGNO);
    }

    public OsaMeGetDiskLimitReq(final int transactionId) {
        super(SIGNO);
        this.transactionId = transactionId;
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
            transactionId = (int) sis.readU32();
        } catch (IOException e) {
            // A failed read is only logged, and transactionId keeps its previous value.
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(transactionId);
            sos.flush();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
