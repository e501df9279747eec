/*
 * Sends a cancel request with no payload.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request to the SW install service to cancel the ongoing installation.
 */
public class OsaSwInstallCancelReq extends UnlinkedSignal {

    public static final int SIGNO = 0x10E48;

    public int getSignalNumber() {
        return SIGNO;
    }

    public OsaSwInstallCancelReq() {
        super(SIGNO);
    }

    public void initReceive() {
    }

    /**
     * initSend writes no data and only flushes the empty stream, so the signal number alone
     * carries the request.
     */
    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.flush();
        } catch (IOException e) {
        }
    }
}
