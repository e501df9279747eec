/*
 * Encodes an IP FRO set request as a transaction id, an instance id and then the configuration tag
 * words in order, each written as a U32.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaIpFroSetReq extends UnlinkedSignal
{

    public static final int SIGNO = IpOamSigNo.OSA_IP_FRO_SET_REQ;

    public int getSignalNumber()
    {
        return OsaIpFroSetReq.SIGNO;
    }

    private int txId;
    private int instanceId;
    private int[] conftags;

    public OsaIpFroSetReq()
    {
        super(SIGNO);
    }

    public OsaIpFroSetReq(int txId, int instanceId, int[] conftags)
    {
        super(SIGNO);
        this.txId = txId;
        this.instanceId = instanceId;
        // The copy keeps later changes by the caller out of the signal; a null array throws
        // NullPointerException here.
        this.conftags = conftags.clone();
    }

    public void initSend()
    {
        SignalOutputStream sos = getSignalOutputStream();

        try {
            sos.writeU32(txId);
            sos.writeU32(instanceId);
            for (int i = 0; i < conftags.length; i++) {
                sos.writeU32(conftags[i]);
            }
            sos.flush();
        } catch (IOException ioe) {
        }

    }

    public void initReceive()
    {
    }

}
