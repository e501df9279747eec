/*
 * Builds the revision 3 request to fetch one file. It has the same five byte arrays and write
 * order as the first-revision file request, so the receiver tells the two apart by signal number
 * alone.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request to fetch one file from an FTP server (protocol revision 3).
 */
public class OsaSwInstallFileReq3 extends UnlinkedSignal {

    public static final int SIGNO = 0x10E41;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final byte[] userId;

    private final byte[] password;

    private final byte[] ipAddress;

    private final byte[] srcFile;

    private final byte[] destFile;

    public OsaSwInstallFileReq3(byte[] userId, byte[] password, byte[] ipAddress, byte[] srcFile, byte[] destFile) {
        super(SIGNO);
        this.userId = userId;
        this.password = password;
        this.ipAddress = ipAddress;
        this.srcFile = srcFile;
        this.destFile = destFile;
    }

    public void initReceive() {
    }

    /**
     * Writes user id, password, IP address, source file and destination file in that order, then
     * flushes. A change to this order must match the receiver's layout.
     */
    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeS8Array(userId);
            out.writeS8Array(password);
            out.writeS8Array(ipAddress);
            out.writeS8Array(srcFile);
            out.writeS8Array(destFile);
            out.flush();
        } catch (IOException e) {
        }
    }
}
