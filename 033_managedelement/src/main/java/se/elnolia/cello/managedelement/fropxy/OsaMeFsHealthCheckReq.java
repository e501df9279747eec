/*
 * Request signal whose only payload is the request id, written as one U32 in initSend and read
 * back in initReceive.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Orders a file system health check; the outcome comes later as OSA_ME_FS_HEALTHCHECK_IND with
 * the same request id.
 */
public class OsaMeFsHealthCheckReq extends UnlinkedSignal {

    public static final int SIGNO = ManagedElementSigNo.OSA_ME_FS_HEALTHCHECK_REQ;

    /**
     * The same id is expected back in OsaMeFsHealthCheckCfm and OsaMeFsHealthCheckInd.
     * FroHealthCheckResultProvider.sendOsaMeFsHealthCheckReq takes it as its long argument.
     */
    private long requestId;

    public OsaMeFsHealthCheckReq() {
        super(SIGNO);
    }

    public OsaMeFsHealthCheckReq(final long requestId) {
        super(SIGNO);
        this.requestId = requestId;
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
            // A failed read is only logged, so a signal built with the no-arg constructor keeps
            // requestId at 0.
            requestId = sis.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(requestId);
            sos.flush();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
