/*
 * Decodes the finger print confirm: initReceive reads the result word and then the fixed-width
 * finger print field from the received signal, and getFingerprint hands that text to callers.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.FroRsp10;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Finger print confirm, OSA_LIC2_FINGER_PRINT_CFM: the result, then the finger print in a field of
 * LIC_MAX_FINGERPRINT_LENGTH bytes.
 */
public class OsaLic2FingerPrintCfm extends FroRsp10 {
    private String fingerprint = "";

    public OsaLic2FingerPrintCfm() {
        super(LicensingSigNo.OSA_LIC2_FINGER_PRINT_CFM, LicensingConst.OSA_LIC_GET_FINGER_PRINT_FAILED);
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void initReceive() {
        SignalInputStream buf = getSignalInputStream();
        try {
            result = (int) buf.readU32();
            // Read after the result, matching the field order in the signal; if reading fails, the
            // error is traced and the fingerprint keeps its last value, initially the empty
            // string.
            fingerprint = buf.readString(LicensingConst.LIC_MAX_FINGERPRINT_LENGTH);
        } catch (IOException ex) {
            MessageLog.traceError(this.getClass(), "Reading FRO response failed", ex);
        }
    }
}
