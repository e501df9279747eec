package se.elnolia.cello.su.froproxy.cv;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Response to a request to change the rollback list.
 */
public class OsaCvRollbackListRsp extends UnlinkedSignal {

    public static final int SIGNO = 0x10E6B;

    public int getSignalNumber() {
        return SIGNO;
    }

    private int result;

    public OsaCvRollbackListRsp() {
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
