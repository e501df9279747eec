/*
 * Request signal with a transaction id and the C volume free space limit, both U32, in that order
 * on send and receive. The answer comes as OsaMeSetDiskLimitRsp.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Sets the lowest allowed free space on volume C, in Mb.
 */
public class OsaMeSetDiskLimitReq extends UnlinkedSignal {

    public static final int SIGNO = ManagedElementSigNo.OSA_ME_SET_DISK_LIMIT_REQ;

    private int transactionId;
    /**
     * In Mb. It is sent as U32 and read back through an (int) cast, so the int range bounds what a
     * receiver sees; for example, 3000000000 would arrive as -1294967296.
     */
    private int cVolFreeSpace;

    public OsaMeSetDiskLimitReq() {
        super(SIGNO);
    }

    public OsaMeSetDiskLimitReq(final int transactionId, final int cVolFreeSpace) {
        super(SIGNO);
        this.transactionId = transactionId;
        this.cVolFreeSpace = cVolFreeSpace;
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
            transactionId = (int) sis.readU32();
            cVolFreeSpace = (int) sis.readU32();
        } catch (IOException e) {
            // A failure is only logged. If the id was read but the limit was not, cVolFreeSpace
            // keeps its previous value.
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(transactionId);
            sos.writeU32(cVolFreeSpace);
            sos.flush();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
