/*
 * Outgoing signal that carries the five identifiers of an MTP3B AP create request and serializes
 * them as unsigned 32-bit words when it is sent.
 */
package se.elnolia.cello.ss7.mtp3b.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccMtp3bMgmt_AP_CreateFroReq extends UnlinkedSignal {

    private static final int SIGNO = 0x8060B;

    public long /* UINT32 */transactionId;
    public long /* UINT32 */mtp3bSpFroId;
    public long /* UINT32 */serviceInd;
    public long /* UINT32 */mtp3bSrsFroId;
    public int /* UINT32 */m3uaLocalAsFroId;

    /**
     * Leaves every field at zero, so the values must be assigned before sending.
     */
    public SccMtp3bMgmt_AP_CreateFroReq()
    {
        super(SIGNO);
    }

    public SccMtp3bMgmt_AP_CreateFroReq(
        long /* UINT32 */transactionId,
        long /* UINT32 */mtp3bSpFroId,
        long /* UINT32 */serviceInd,
        long /* UINT32 */mtp3bSrsFroId,
        int /* UINT32 */m3uaLocalAsFroId
        )
    {
        super(SIGNO);

        this.transactionId = transactionId;
        this.mtp3bSpFroId = mtp3bSpFroId;
        this.serviceInd = serviceInd;
        this.mtp3bSrsFroId = mtp3bSrsFroId;
        this.m3uaLocalAsFroId = m3uaLocalAsFroId;

    }

    public int getSignalNumber()
    {
        return SIGNO;
    }

    /**
     * No fields are read from a received stream, so this type is only meaningful for sending.
     */
    public void initReceive()
    {
    }

    /**
     * Writes the fields in the fixed order transactionId, mtp3bSpFroId, serviceInd, mtp3bSrsFroId,
     * m3uaLocalAsFroId; changing this order changes the wire layout.
     */
    public void initSend()
    {
        SignalOutputStream stream = getSignalOutputStream();
        try {
            stream.writeU32(transactionId);
            stream.writeU32(mtp3bSpFroId);
            stream.writeU32(serviceInd);
            stream.writeU32(mtp3bSrsFroId);
            stream.writeU32(m3uaLocalAsFroId);
            stream.flush();
        }
        catch (IOException ioe) {
            // A stream error is only logged, and initSend returns normally.
            MessageLog.traceError(getClass(), "Failed signal stream handling", ioe);
        }
    }

}
