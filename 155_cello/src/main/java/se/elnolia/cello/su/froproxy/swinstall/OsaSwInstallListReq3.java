/*
 * Builds the revision 3 request to fetch the files of a load list. It has the same four arrays and
 * write order as the first-revision list request, so the receiver tells them apart by signal
 * number only.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request to fetch the files of a load list (protocol revision 3).
 */
public class OsaSwInstallListReq3 extends UnlinkedSignal {

    public static final int SIGNO = 0x10E46;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final byte[] userId;

    private final byte[] password;

    private final byte[] ipAddress;

    private final byte[] loadList;

    public OsaSwInstallListReq3(byte[] userId, byte[] password, byte[] ipAddress, byte[] loadList) {
        super(SIGNO);
        this.userId = userId;
        this.password = password;
        this.ipAddress = ipAddress;
        this.loadList = loadList;
    }

    public void initReceive() {
    }

    /**
     * The four arrays go out in the order user id, password, IP address, load list, and the flush
     * puts them into the signal before it is sent.
     */
    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeS8Array(userId);
            out.writeS8Array(password);
            out.writeS8Array(ipAddress);
            out.writeS8Array(loadList);
            out.flush();
        } catch (IOException e) {
        }
    }
}
