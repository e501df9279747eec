/*
 * Carries a service tag and a subscription id in a signal. initSend writes the tag as a string,
 * then the id as an unsigned 32-bit value, and initReceive reads them back in that order. A
 * receiver starts with a null tag and an id of 0 until initReceive sets them.
 */
package se.elnolia.cello.support.sigutil.signals;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Acknowledges a subscription and gives its id.
 */
public class NsSubscribeServiceReply extends UnlinkedSignal {

    public static final int SIGNO = 0x7f0108;
    private String tag;
    /**
     * A long holds every unsigned 32-bit id, up to 4294967295, which an int could not.
     */
    private long subscriptionId;

    public NsSubscribeServiceReply() {
        super(SIGNO);
    }

    public NsSubscribeServiceReply(String tag, long subscriptionId) {
        super(SIGNO);
        this.tag = tag;
        this.subscriptionId = subscriptionId;
    }

    public String getTag() {
        return tag;
    }

    public long getSubscriptionId() {
        return subscriptionId;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeString(tag);
            out.writeU32(subscriptionId);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Send failed", e);
        }
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            // The string must be read before the id to match the write order. A failed tag read
            // skips the id, which stays 0.
            tag = in.readString();
            subscriptionId = in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Receive failed", e);
        }
    }
}
