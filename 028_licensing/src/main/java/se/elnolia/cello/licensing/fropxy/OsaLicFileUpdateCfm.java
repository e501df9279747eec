/*
 * Decodes the file update confirm numbered OSA_LIC2_FILE_UPDATE_CFM into a result code and a
 * free-text additional info string.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.FroRsp10;
import se.elnolia.cello.support.debug.MessageLog;

public class OsaLicFileUpdateCfm extends FroRsp10 {

    private int faultCode;
    private String additionalInfo;
    
    public OsaLicFileUpdateCfm() {
        super(LicensingSigNo.OSA_LIC2_FILE_UPDATE_CFM, 0);
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    
    public void initReceive() {
        SignalInputStream buf = getSignalInputStream();

        try {
            // The result is stored in a field of the FroRsp10 base. The info string is read with
            // no fixed length, unlike the other licensing confirms.
            result = (int) buf.readU32();
            additionalInfo = buf.readString();
        } catch (IOException ex) {
            MessageLog.traceError(this.getClass(), "Reading FRO response failed", ex);
        }
    }
}
