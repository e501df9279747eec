/*
 * Decodes one checksum list response. initReceive reads the fields from the signal stream in the
 * order the sender wrote them, and the getters return them afterwards. If a read fails, the fields
 * after it keep the Java defaults of false, null and 0.
 */
package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Response for one file of a checksum list (type 0) or the end of the check (type 1).
 */
public class OsaSwChecksumListRsp extends UnlinkedSignal {

    public static final int SIGNO = 0x10E4A;

    public int getSignalNumber() {
        return SIGNO;
    }

    private boolean checksumOk;

    private String errorInfo;

    private String loadModuleId;

    private String filePath;

    private String piuLinkHandlerName;

    private int typeOfResponse;

    public OsaSwChecksumListRsp() {
        super(SIGNO);
    }

    public boolean getChecksumOk() {
        return checksumOk;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLoadModuleId() {
        return loadModuleId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPiuLinkHandlerName() {
        return piuLinkHandlerName;
    }

    public int getTypeOfResponse() {
        return typeOfResponse;
    }

    public void initSend() {
    }

    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            // Any non-zero U32 counts as a passed checksum, so 1 and 7 both give true and only 0
            // gives false.
            checksumOk = in.readU32() != 0;
            // Each string field is read with a limit of 256 bytes, in the fixed order error info,
            // load module id, file path, PIU link handler name.
            errorInfo = in.readString(256);
            loadModuleId = in.readString(256);
            filePath = in.readString(256);
            piuLinkHandlerName = in.readString(256);
            typeOfResponse = (int) in.readU32();
        } catch (IOException e) {
        }
    }
}
