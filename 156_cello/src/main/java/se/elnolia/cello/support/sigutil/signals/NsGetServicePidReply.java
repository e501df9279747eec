/*
 * Carries a service pid as one signed 32-bit value. initSend writes servicePid and initReceive
 * reads it back into the same field. The no-argument constructor leaves the pid 0, and a failed
 * read only logs the error, so the pid then also reads as 0.
 */
package se.elnolia.cello.support.sigutil.signals;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * The pid of the asked service, 0 when it is not registered.
 */
public class NsGetServicePidReply extends UnlinkedSignal {

    public static final int SIGNO = 0x7f0106;
    private int servicePid;

    public NsGetServicePidReply() {
        super(SIGNO);
    }

    public NsGetServicePidReply(int servicePid) {
        super(SIGNO);
        this.servicePid = servicePid;
    }

    /**
     * Returns the pid as received, so callers test for 0 themselves.
     */
    public int getServicePid() {
        return servicePid;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeS32(servicePid);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Send failed", e);
        }
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            servicePid = in.readS32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Receive failed", e);
        }
    }
}
