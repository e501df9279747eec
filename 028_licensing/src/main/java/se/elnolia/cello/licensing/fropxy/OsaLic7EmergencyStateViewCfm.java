/*
 * Decodes the newer emergency state view confirm, which holds a result code, an expiry time text,
 * a state and a time, for callers to read through the getters. The signal is receive only.
 */
package se.elnolia.cello.licensing.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaLic7EmergencyStateViewCfm extends UnlinkedSignal {

    private int time;
    private int state;
    private int result;
    private String expiryTime;

    /**
     * Fixed byte length of the expiry time text in the signal body. If it does not match the
     * sender, the state and time read after it are misaligned.
     */
    private static final int LIC_MAX_TIME_LENGTH = 20;

    private static int SIGNO = LicensingSigNo.OSA_LIC7_EMERGENCY_STATE_VIEW_CFM;

    public int getSignalNumber() {
        return SIGNO;
    }

    public OsaLic7EmergencyStateViewCfm() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public int getState() {
        return state;
    }

    public int getTime() {
        return time;
    }

    public OsaLic7EmergencyStateViewCfm(String expiryTime, int state, int time) {
        super(SIGNO);
        this.result = result;
        this.expiryTime = expiryTime;
        this.state = state;
        this.time = time;
    }

    
    /**
     * The field order result, expiry time, state, time must match the signal layout. A read
     * failure is logged, and fields not yet read keep their previous values.
     */
    public void initReceive() {

    	SignalInputStream buf = getSignalInputStream();
        try {
            result = (int) buf.readU32();
            expiryTime = buf.readString(LIC_MAX_TIME_LENGTH);
            state = (int) buf.readU32();
            time = (int) buf.readU32();
        } catch (IOException ex) {
            MessageLog.traceError(this.getClass(),"Receive failed for OsaLic7EmergencyStateViewCfm" , ex);
        }
    }

    
    public void initSend() {
        // This signal is only received, never sent.
    }
}
