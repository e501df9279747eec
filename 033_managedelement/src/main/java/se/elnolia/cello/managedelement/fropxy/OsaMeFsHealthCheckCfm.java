/*
 * Confirmation signal for OsaMeFsHealthCheckReq, holding the request id and a U32 result, sent and
 * read in that order. It shares the request id with the request and with OsaMeFsHealthCheckInd;
 * the check's outcome arrives separately in the Ind.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Tells whether the file system health check with the request id was started.
 */
public class OsaMeFsHealthCheckCfm extends UnlinkedSignal {

    public static final int SIGNO = ManagedElementSigNo.OSA_ME_FS_HEALTHCHECK_CFM;

    private long requestId;
    private int result;

    public OsaMeFsHealthCheckCfm() {
        super(SIGNO);
    }

    public OsaMeFsHealthCheckCfm(final long requestId, final int result) {
        super(SIGNO);
        this.requestId = requestId;
        this.result = result;
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
            requestId = sis.readU32();
            // The (int) cast means a wire result from 2^31 up arrives negative. If the read of the
            // id fails, the result is not read either, because the exception skips the rest of the
            // block.
            result = (int) sis.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(requestId);
            sos.writeU32(result);
            sos.flush();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
