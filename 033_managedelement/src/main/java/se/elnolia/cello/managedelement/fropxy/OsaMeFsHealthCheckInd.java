/*
 * Outcome signal for one health check: the request id, a U32 result code and a message string, in
 * that order on both send and receive. Its three getters match the parameters of
 * FroHealthCheckResultObserver.froHealthCheckResultUpdated, so a received signal's fields line up
 * one to one with what observers are told.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Outcome of the file system health check with the request id: a result code and a message.
 */
public class OsaMeFsHealthCheckInd extends UnlinkedSignal {

    public static final int SIGNO = ManagedElementSigNo.OSA_ME_FS_HEALTHCHECK_IND;

    /**
     * Ties this outcome to the OsaMeFsHealthCheckReq that carried the same id.
     */
    private long requestId;
    private int resultCode;
    private String message;

    public OsaMeFsHealthCheckInd() {
        super(SIGNO);
    }

    public OsaMeFsHealthCheckInd(final long requestId, final int resultCode, final String message) {
        super(SIGNO);
        this.requestId = requestId;
        this.resultCode = resultCode;
        this.message = message;
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    public long getRequestId() {
        return requestId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
            requestId = sis.readU32();
            resultCode = (int) sis.readU32();
            // If reading fails partway, the log entry is the only trace. message stays null when
            // it was never read, while requestId and resultCode may already hold new values.
            message = sis.readString();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(requestId);
            sos.writeU32(resultCode);
            sos.writeString(message);
            sos.flush();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
