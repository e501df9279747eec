package se.elnolia.cello.su.froproxy.upi;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request to the upgrade interface (UPI) service not to roll back the plug-in units of the given
 * slots (each slot as its switch module number and ASCI port number), answered by OsaUpiRsp.
 */
public class OsaUpiPiuNoRollbackReq extends UnlinkedSignal {

    public static final int SIGNO = 0x10E88;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final int[][] slots;

    /** @param slots switch module number and ASCI port number of each slot */
    public OsaUpiPiuNoRollbackReq(int[][] slots) {
        super(SIGNO);
        this.slots = slots;
    }

    public void initReceive() {
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(slots.length);
            for (int i = 0; i < slots.length; i++) {
                out.writeU32(slots[i][0]);
                out.writeU32(slots[i][1]);
            }
            out.flush();
        } catch (IOException e) {
        }
    }
}
