/*
 * Extends the common result response with an error text.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import java.io.IOException;

import se.elnolia.cello.su.froproxy.OsaResultRsp;

/**
 * Response to a disk space check.
 */
public class OsaSwInstallDiskSpaceCheckRsp extends OsaResultRsp {

    public static final int SIGNO = 0x10E4F;

    private String errorInfo;

    public OsaSwInstallDiskSpaceCheckRsp() {
        super(SIGNO);
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void initReceive() {
        // The superclass reads its part of the signal first, so the error text comes after it in
        // the stream and is read with a limit of 256 bytes.
        super.initReceive();
        try {
            errorInfo = getSignalInputStream().readString(256);
        } catch (IOException e) {
        }
    }
}
