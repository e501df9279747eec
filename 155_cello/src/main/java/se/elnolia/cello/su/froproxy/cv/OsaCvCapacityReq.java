package se.elnolia.cello.su.froproxy.cv;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request to the CV management service whether a number of new CVs fit on the node (in number
 * and in disk space).
 */
public class OsaCvCapacityReq extends UnlinkedSignal {

    public static final int SIGNO = 0x10E6E;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final int numberOfCvs;

    public OsaCvCapacityReq(int numberOfCvs) {
        super(SIGNO);
        this.numberOfCvs = numberOfCvs;
    }

    public void initReceive() {
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(numberOfCvs);
            out.flush();
        } catch (IOException e) {
        }
    }
}
