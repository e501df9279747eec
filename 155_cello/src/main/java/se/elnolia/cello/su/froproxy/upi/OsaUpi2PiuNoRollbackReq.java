package se.elnolia.cello.su.froproxy.upi;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request to the upgrade interface (UPI) service not to roll back the plug-in units of the given
 * FRO ids, answered by OsaUpiRsp.
 */
public class OsaUpi2PiuNoRollbackReq extends UnlinkedSignal {

    public static final int SIGNO = 0x10E8A;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final long[] piuFroIds;

    public OsaUpi2PiuNoRollbackReq(long[] piuFroIds) {
        super(SIGNO);
        this.piuFroIds = piuFroIds;
    }

    public void initReceive() {
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(piuFroIds.length);
            for (int i = 0; i < piuFroIds.length; i++) {
                out.writeU32(piuFroIds[i]);
            }
            out.flush();
        } catch (IOException e) {
        }
    }
}
