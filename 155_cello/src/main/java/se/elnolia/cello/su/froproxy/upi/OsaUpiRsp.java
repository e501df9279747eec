package se.elnolia.cello.su.froproxy.upi;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Answer of the upgrade interface (UPI) service to a request that it takes or refuses (super
 * timer, error escalation, no rollback of plug-in units): result 0 taken, else refused.
 */
public class OsaUpiRsp extends UnlinkedSignal {

    public static final int SIGNO = 0x10E8F;

    public int getSignalNumber() {
        return SIGNO;
    }

    private int result;

    public OsaUpiRsp() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public void initSend() {
    }

    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
        } catch (IOException e) {
        }
    }
}
