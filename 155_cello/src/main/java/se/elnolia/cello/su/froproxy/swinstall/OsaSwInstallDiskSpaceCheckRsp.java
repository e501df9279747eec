package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Response to a disk space check.
 */
public class OsaSwInstallDiskSpaceCheckRsp extends UnlinkedSignal {

    public static final int SIGNO = 0x10E4F;

    public int getSignalNumber() {
        return SIGNO;
    }

    private int result;

    private String errorInfo;

    public OsaSwInstallDiskSpaceCheckRsp() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void initSend() {
    }

    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            errorInfo = in.readString(256);
        } catch (IOException e) {
        }
    }
}
