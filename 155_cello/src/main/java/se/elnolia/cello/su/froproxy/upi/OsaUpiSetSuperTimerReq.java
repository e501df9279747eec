package se.elnolia.cello.su.froproxy.upi;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request to the upgrade interface (UPI) service to set the supervision timer of the upgrade
 * (seconds, 0 stops it), answered by OsaUpiRsp.
 */
public class OsaUpiSetSuperTimerReq extends UnlinkedSignal {

    public static final int SIGNO = 0x10E84;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final long time;

    public OsaUpiSetSuperTimerReq(long time) {
        super(SIGNO);
        this.time = time;
    }

    public void initReceive() {
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(time);
            out.flush();
        } catch (IOException e) {
        }
    }
}
