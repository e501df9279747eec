/*
 * Decodes the SW install service's answer to a load-list install. initReceive copies the signal
 * body into fields, and the getters return them unchanged.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Response for one file of a load list (type 0) or for the whole list when finished (type 1).
 */
public class OsaSwInstallListRsp extends UnlinkedSignal {

    public static final int SIGNO = 0x10E47;

    public int getSignalNumber() {
        return SIGNO;
    }

    private int result;

    private int type;

    private String errorInfo;

    private String lmId;

    private String lmPath;

    public OsaSwInstallListRsp() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getlmId() {
        return lmId;
    }

    public String getlmPath() {
        return lmPath;
    }

    public void initSend() {
    }

    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        // The fields are read in wire order. Result and type come as unsigned 32-bit values cast
        // to int, then the error info, load module id and path as strings of at most 256. If a
        // read throws, the fields after it keep 0 or null.
        try {
            result = (int) in.readU32();
            type = (int) in.readU32();
            errorInfo = in.readString(256);
            lmId = in.readString(256);
            lmPath = in.readString(256);
        } catch (IOException e) {
        }
    }
}
