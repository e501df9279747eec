package se.elnolia.cello.su.froproxy.upi;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request to the upgrade interface (UPI) service to change the error escalation of the upgrade,
 * answered by OsaUpiRsp.
 */
public class OsaUpiChangeErrorEscReq extends UnlinkedSignal {

    public static final int SIGNO = 0x10E86;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final int errorEscalation;

    public OsaUpiChangeErrorEscReq(int errorEscalation) {
        super(SIGNO);
        this.errorEscalation = errorEscalation;
    }

    public void initReceive() {
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(errorEscalation);
            out.flush();
        } catch (IOException e) {
        }
    }
}
