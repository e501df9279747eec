/*
 * Carries the name server's status answer as one signed 32-bit value. initSend writes status and
 * initReceive reads it back. The no-argument constructor leaves status 0 until initReceive sets
 * it, and a failed read logs the error and keeps that 0.
 */
package se.elnolia.cello.support.sigutil.signals;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * The name server's answer to NsAddServiceReq.
 */
public class NsAddServiceReply extends UnlinkedSignal {

    public static final int SIGNO = 0x7f0102;
    private int status;

    public NsAddServiceReply() {
        super(SIGNO);
    }

    public NsAddServiceReply(int status) {
        super(SIGNO);
        this.status = status;
    }

    /**
     * Returns the status exactly as received; no value is checked or mapped here.
     */
    public int getStatus() {
        return status;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeS32(status);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Send failed", e);
        }
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            status = in.readS32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Receive failed", e);
        }
    }
}
