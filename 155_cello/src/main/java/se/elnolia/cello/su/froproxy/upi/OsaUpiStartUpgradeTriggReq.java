package se.elnolia.cello.su.froproxy.upi;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request to the upgrade interface (UPI) service to send an upgrade trigger to the C-AUEs that
 * subscribe to it, answered by OsaUpiStartUpgradeTriggRsp when all have answered or the timeout
 * (seconds) ran out.
 */
public class OsaUpiStartUpgradeTriggReq extends UnlinkedSignal {

    public static final int SIGNO = 0x10E80;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final byte[] triggerName;
    private final int timeout;

    public OsaUpiStartUpgradeTriggReq(byte[] triggerName, int timeout) {
        super(SIGNO);
        this.triggerName = triggerName;
        this.timeout = timeout;
    }

    public void initReceive() {
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeS8Array(triggerName);
            out.writeU32(timeout);
            out.flush();
        } catch (IOException e) {
        }
    }
}
