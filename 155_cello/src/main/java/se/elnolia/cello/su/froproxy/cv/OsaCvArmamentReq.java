package se.elnolia.cello.su.froproxy.cv;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request to the CV management service for the armament (hardware) stored with a CV, or, for an
 * empty CV name, for the armament of the node.
 */
public class OsaCvArmamentReq extends UnlinkedSignal {

    public static final int SIGNO = 0x10E6C;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final byte[] cvName;

    public OsaCvArmamentReq(byte[] cvName) {
        super(SIGNO);
        this.cvName = cvName;
    }

    public void initReceive() {
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeS8Array(cvName);
            out.flush();
        } catch (IOException e) {
        }
    }
}
