/*
 * Builds the revision 3 request to upload one node file to an FTP server. The five strings become
 * byte arrays in the constructor, and initSend writes them into the signal body.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.mao.MaoFroTypeConverter;

/**
 * Request to upload one file from the node to an FTP server (protocol revision 3).
 */
public class OsaSwInstallUploadFileReq3 extends UnlinkedSignal {

    public static final int SIGNO = 0x10E4C;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final byte[] userId;

    private final byte[] password;

    private final byte[] ipAddress;

    private final byte[] srcFile;

    private final byte[] destFile;

    public OsaSwInstallUploadFileReq3(String userId, String password, String ipAddress, String srcFile, String destFile) {
        super(SIGNO);
        // The lengths given to string2byteArray are 20 for the user id and password, and 256 for
        // the address, source path and destination path.
        this.userId = MaoFroTypeConverter.string2byteArray(userId, 20);
        this.password = MaoFroTypeConverter.string2byteArray(password, 20);
        this.ipAddress = MaoFroTypeConverter.string2byteArray(ipAddress, 256);
        this.srcFile = MaoFroTypeConverter.string2byteArray(srcFile, 256);
        this.destFile = MaoFroTypeConverter.string2byteArray(destFile, 256);
    }

    public void initReceive() {
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        // The writes follow the order the fields are declared in: user id, password, address,
        // source, destination. Flush comes only after the last write.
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
