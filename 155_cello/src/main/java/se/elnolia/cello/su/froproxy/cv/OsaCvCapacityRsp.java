package se.elnolia.cello.su.froproxy.cv;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Response to a capacity request: 0 the CVs fit, 10 the maximum number of CVs would be exceeded,
 * 12 insufficient disk space.
 */
public class OsaCvCapacityRsp extends UnlinkedSignal {

    public static final int SIGNO = 0x10E6F;

    public int getSignalNumber() {
        return SIGNO;
    }

    private int result;

    public OsaCvCapacityRsp() {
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
