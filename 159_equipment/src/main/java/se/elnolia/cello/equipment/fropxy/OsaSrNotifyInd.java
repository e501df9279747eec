/*
 * Decodes the subrack FRO's notify indication, which carries only the froId; OsaSrMgmntProxy
 * registers this class with the CmaPortManager so incoming indications reach the proxy.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Indication of the subrack FRO that the subrack's hardware changed.
 * Layout: froId U32.
 */
public class OsaSrNotifyInd extends UnlinkedSignal {

    private static final int SIGNO = EquipmentSigNo.OSA_SR_NOTIFY_IND;

    private int froId;

    public OsaSrNotifyInd() {
        super(SIGNO);
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    public int getFroId() {
        return froId;
    }

    /**
     * If the read fails the error is only logged and froId stays 0.
     */
    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            froId = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading OsaSrNotifyInd failed", e);
        }
    }
}
