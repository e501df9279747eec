/*
 * Carries the path of one installed file for the SW install service to remove; initSend writes it
 * as the whole signal body.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request to the SW install service to remove an installed file.
 */
public class OsaSwInstallRemoveReq extends UnlinkedSignal {

    public static final int SIGNO = 0x10E43;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final byte[] srcFile;

    public OsaSwInstallRemoveReq(byte[] srcFile) {
        super(SIGNO);
        this.srcFile = srcFile;
    }

    public void initReceive() {
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            // The array is written as the caller passed it, so its length is set by the caller.
            out.writeS8Array(srcFile);
            out.flush();
        } catch (IOException e) {
        }
    }
}
