package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Key file update request, OSA_LIC3_FILE_UPDATE_REQ: user id, password, server address and file
 * path, each in its fixed LicensingConst width.
 */
public class OsaLic3FileUpdateReq extends UnlinkedSignal {
    private final String userId;
    private final String password;
    private final String address;
    private final String path;

    public OsaLic3FileUpdateReq(String userId, String password, String address, String path) {
        super(LicensingSigNo.OSA_LIC3_FILE_UPDATE_REQ);
        this.userId = userId;
        this.password = password;
        this.address = address;
        this.path = path;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            writeString(out, userId, LicensingConst.LIC_MAX_USERID_SIZE);
            writeString(out, password, LicensingConst.LIC_MAX_PASSWORD_SIZE);
            writeString(out, address, LicensingConst.LIC_MAX_ADDRESS_SIZE);
            writeString(out, path, LicensingConst.LIC_MAX_PATH_SIZE);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Writing OsaLic3FileUpdateReq failed", e);
        }
    }

    /** The string in a field of size bytes, zero-filled, cut to leave its terminating zero. */
    private static void writeString(SignalOutputStream out, String s, int size) throws IOException {
        for (int i = 0; i < size; i++) {
            out.writeU8(i < size - 1 && i < s.length() ? s.charAt(i) : 0);
        }
    }
}
