/*
 * Decodes the emergency state confirm, whose body is only the 32-bit result word that initReceive
 * reads.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.FroRsp10;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Emergency state confirm, OSA_LIC_EMERGENCY_STATE_CFM: the result alone.
 */
public class OsaLicEmergencyStateCfm extends FroRsp10 {

    public OsaLicEmergencyStateCfm() {
        super(LicensingSigNo.OSA_LIC_EMERGENCY_STATE_CFM, LicensingConst.OSA_LIC_WRONG_STATE);
    }

    public void initReceive() {
        SignalInputStream buf = getSignalInputStream();
        try {
            // The cast keeps the low 32 bits; on a read failure the error is traced and result is
            // left unchanged.
            result = (int) buf.readU32();
        } catch (IOException ex) {
            MessageLog.traceError(this.getClass(), "Reading FRO response failed", ex);
        }
    }
}
