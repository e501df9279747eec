package se.elnolia.cello.su.froproxy.cv;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request to the CV management service to change the rollback list: operation 0 removes the CV
 * from the list, 1 puts it first.
 */
public class OsaCvRollbackListReq extends UnlinkedSignal {

    public static final int SIGNO = 0x10E6A;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final int operation;
    private final byte[] cvName;

    public OsaCvRollbackListReq(int operation, byte[] cvName) {
        super(SIGNO);
        this.operation = operation;
        this.cvName = cvName;
    }

    public void initReceive() {
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(operation);
            out.writeS8Array(cvName);
            out.flush();
        } catch (IOException e) {
        }
    }
}
