/*
 * Carries the name of the service whose pid is asked for, as the signal's only payload. initSend
 * writes serviceName as a string, and initReceive reads it back into the same field. A receiver
 * starts with serviceName null, and it stays null if the read fails and is only logged.
 */
package se.elnolia.cello.support.sigutil.signals;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Asks the OSE name server for the pid of a service.
 */
public class NsGetServicePidReq extends UnlinkedSignal {

    public static final int SIGNO = 0x7f0105;
    private String serviceName;

    public NsGetServicePidReq() {
        super(SIGNO);
    }

    /**
     * Sending side: this name is the only thing initSend writes.
     */
    public NsGetServicePidReq(String serviceName) {
        super(SIGNO);
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeString(serviceName);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Send failed", e);
        }
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            serviceName = in.readString();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Receive failed", e);
        }
    }
}
