/*
 * Decodes the older emergency state view confirm, which carries three 32-bit values (result,
 * status and time) and no expiry text. The signal is receive only.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaLicEmergencyStateViewCfm extends UnlinkedSignal {

    private int result;
    private int status;
    private int time;

    private static int SIGNO = LicensingSigNo.OSA_LIC_EMERGENCY_STATE_VIEW_CFM;

    public int getSignalNumber() {
        return SIGNO;
    }

    public OsaLicEmergencyStateViewCfm() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public OsaLicEmergencyStateViewCfm(int status, int time) {
        super(SIGNO);
        this.result = result;
        this.status = status;
        this.time = time;
    }
    
    
    /**
     * Reads result, status and time in that order. On an IOException the failure is logged, and
     * fields not yet read keep their previous values.
     */
    public void initReceive() {
    	SignalInputStream buf = getSignalInputStream();
        try {
            result = (int) buf.readU32();
            status = (int) buf.readU32();
            time = (int) buf.readU32();
        } catch (IOException ex) {
            MessageLog.traceError(this.getClass(),"Receive failed for OsaLicEmergencyStateViewCfm" , ex);
        }
    }

    
    public void initSend() {
      // This signal is only received, never sent.
    }
}
