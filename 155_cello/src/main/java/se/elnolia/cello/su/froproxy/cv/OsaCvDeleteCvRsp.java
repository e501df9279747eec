package se.elnolia.cello.su.froproxy.cv;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Response to a request to delete a CV.
 */
public class OsaCvDeleteCvRsp extends UnlinkedSignal {

    public static final int SIGNO = 0x10E63;

    public int getSignalNumber() {
        return SIGNO;
    }

    private int result;

    public OsaCvDeleteCvRsp() {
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
