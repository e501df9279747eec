/*
 * Carries the service tag to subscribe to as the signal's only payload. initSend writes serviceTag
 * as a string, and initReceive reads it back into the same field. A receiver starts with
 * serviceTag null, and it stays null if the read fails, since the catch only logs the error.
 */
package se.elnolia.cello.support.sigutil.signals;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Subscribes the sender to the adding and removing of a service.
 */
public class NsSubscribeServicePidRequest extends UnlinkedSignal {

    public static final int SIGNO = 0x7f0107;
    private String serviceTag;

    public NsSubscribeServicePidRequest() {
        super(SIGNO);
    }

    /**
     * Sending side: this tag is the only thing initSend writes.
     */
    public NsSubscribeServicePidRequest(String serviceTag) {
        super(SIGNO);
        this.serviceTag = serviceTag;
    }

    public String getServiceTag() {
        return serviceTag;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeString(serviceTag);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Send failed", e);
        }
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            serviceTag = in.readString();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Receive failed", e);
        }
    }
}
