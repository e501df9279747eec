package se.elnolia.cello.su.froproxy.cv;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Response to a request to create a CV.
 */
public class OsaCvCreateCvRsp extends UnlinkedSignal {

    public static final int SIGNO = 0x10E61;

    public int getSignalNumber() {
        return SIGNO;
    }

    private int result;

    public OsaCvCreateCvRsp() {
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
