/*
 * Carries a subscription id as one unsigned 32-bit value. initSend writes subscriptionId and
 * initReceive reads it back into the same field. The no-argument constructor leaves the id 0, and
 * it stays 0 if the read fails, since the catch only logs the error.
 */
package se.elnolia.cello.support.sigutil.signals;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Acknowledges NsCancelServiceSubscriptionRequest.
 */
public class NsCancelServiceSubscriptionReply extends UnlinkedSignal {

    public static final int SIGNO = 0x7f010c;
    /**
     * A long holds the full unsigned 32-bit range, up to 4294967295, which an int could not.
     */
    private long subscriptionId;

    public NsCancelServiceSubscriptionReply() {
        super(SIGNO);
    }

    public NsCancelServiceSubscriptionReply(long subscriptionId) {
        super(SIGNO);
        this.subscriptionId = subscriptionId;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(subscriptionId);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Send failed", e);
        }
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            subscriptionId = in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Receive failed", e);
        }
    }
}
