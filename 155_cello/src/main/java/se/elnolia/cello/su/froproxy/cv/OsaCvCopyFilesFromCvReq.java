package se.elnolia.cello.su.froproxy.cv;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request to the CV management service to copy the data files stored with a CV to a directory
 * on the node.
 */
public class OsaCvCopyFilesFromCvReq extends UnlinkedSignal {

    public static final int SIGNO = 0x10E68;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final byte[] cvName;
    private final byte[] toDirectory;

    public OsaCvCopyFilesFromCvReq(byte[] cvName, byte[] toDirectory) {
        super(SIGNO);
        this.cvName = cvName;
        this.toDirectory = toDirectory;
    }

    public void initReceive() {
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeS8Array(cvName);
            out.writeS8Array(toDirectory);
            out.flush();
        } catch (IOException e) {
        }
    }
}
