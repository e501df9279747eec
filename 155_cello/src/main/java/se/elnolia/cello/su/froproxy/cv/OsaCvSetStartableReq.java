package se.elnolia.cello.su.froproxy.cv;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request to the CV management service to make a stored CV the one the node starts from.
 */
public class OsaCvSetStartableReq extends UnlinkedSignal {

    public static final int SIGNO = 0x10E64;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final byte[] cvName;

    public OsaCvSetStartableReq(byte[] cvName) {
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
