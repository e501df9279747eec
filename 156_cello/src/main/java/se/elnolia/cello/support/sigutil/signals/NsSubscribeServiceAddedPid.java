/*
 * Carries a service tag and that service's pid in a signal. initSend writes the tag as a string,
 * then the pid as a signed 32-bit value, and initReceive reads them in that order. A receiver
 * starts with a null tag and a pid of 0 until initReceive sets them.
 */
package se.elnolia.cello.support.sigutil.signals;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Tells a subscriber that a service was added, with its pid.
 */
public class NsSubscribeServiceAddedPid extends UnlinkedSignal {

    public static final int SIGNO = 0x7f0109;
    private String serviceTag;
    private int servicePid;

    public NsSubscribeServiceAddedPid() {
        super(SIGNO);
    }

    public NsSubscribeServiceAddedPid(String serviceTag, int servicePid) {
        super(SIGNO);
        this.serviceTag = serviceTag;
        this.servicePid = servicePid;
    }

    public String getServiceTag() {
        return serviceTag;
    }

    public int getServicePid() {
        return servicePid;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeString(serviceTag);
            out.writeS32(servicePid);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Send failed", e);
        }
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            // The tag must be read first because it comes first in the stream. If reading the tag
            // fails, the pid read is skipped and the pid stays 0.
            serviceTag = in.readString();
            servicePid = in.readS32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Receive failed", e);
        }
    }
}
