package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request to the SW install service to check the checksums of the files of a checksum list.
 */
public class OsaSwChecksumListReq extends UnlinkedSignal {

    public static final int SIGNO = 0x10E49;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final byte[] checksumListFilePath;

    public OsaSwChecksumListReq(byte[] checksumListFilePath) {
        super(SIGNO);
        this.checksumListFilePath = checksumListFilePath;
    }

    public void initReceive() {
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeS8Array(checksumListFilePath);
            out.flush();
        } catch (IOException e) {
        }
    }
}
