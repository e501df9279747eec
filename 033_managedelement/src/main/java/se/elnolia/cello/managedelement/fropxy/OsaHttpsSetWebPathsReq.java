/*
 * Carries the request that hands the receiver a block of web server path bytes tagged with a
 * transaction id, answered by OsaHttpsSetWebPathsRsp. initSend and initReceive mirror each other
 * field by field, and the length word written ahead of the bytes is what lets initReceive size the
 * array.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Hands the web server its paths: U32 transaction id, U32 length, then that many bytes.
 */
public class OsaHttpsSetWebPathsReq extends UnlinkedSignal {

    public static final int SIGNO = ManagedElementSigNo.OSA_HTTPS_SET_WEB_PATHS_REQ;

    private long tranId;
    /**
     * Starts as an empty array, so a signal built with the no-arg constructor sends a length of 0.
     * This is a precondition on sending: .length is read with no null check, and only IOException
     * is caught.
     */
    private byte[] webServerPaths = new byte[0];

    public OsaHttpsSetWebPathsReq() {
        super(SIGNO);
    }

    public OsaHttpsSetWebPathsReq(final long tranId, final byte[] webServerPaths) {
        super(SIGNO);
        this.tranId = tranId;
        this.webServerPaths = webServerPaths;
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    public byte[] getWebServerPaths() {
        return webServerPaths;
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
            tranId = sis.readU32();
            // The argument is evaluated first, so the length word is consumed before readS8Array
            // runs. For example, a length of 3 asks for exactly three bytes after it.
            webServerPaths = sis.readS8Array((int) sis.readU32());
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(tranId);
            sos.writeU32(webServerPaths.length);
            sos.writeS8Array(webServerPaths);
            sos.flush();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
