package se.elnolia.cello.su.froproxy.upi;

import enea.ose.system.UnlinkedSignal;

/**
 * Request to the upgrade interface (UPI) service to reset the rollback of the upgrade; it has no
 * answer.
 */
public class OsaUpiResetRollbackReq extends UnlinkedSignal {

    public static final int SIGNO = 0x10E82;

    public int getSignalNumber() {
        return SIGNO;
    }

    public OsaUpiResetRollbackReq() {
        super(SIGNO);
    }

    public void initReceive() {
    }

    public void initSend() {
    }
}
