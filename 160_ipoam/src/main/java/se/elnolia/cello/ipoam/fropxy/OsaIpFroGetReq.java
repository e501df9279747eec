package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Reads the attributes of an IP FRO named by their tags; answered by OsaIpFroGetRsp.
 */
public class OsaIpFroGetReq extends UnlinkedSignal
{

    public static final int SIGNO = IpOamSigNo.OSA_IP_FRO_GET_REQ;

    public int getSignalNumber()
    {
        return OsaIpFroGetReq.SIGNO;
    }

    private int txId;
    private int instanceId;
    private int[] conftags;

    public OsaIpFroGetReq(int txId, int instanceId, int[] conftags)
    {
        super(SIGNO);
        this.txId = txId;
        this.instanceId = instanceId;
        this.conftags = conftags.clone();
    }

    public void initSend()
    {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            // As OsaIpFroSetReq: txId, instanceId, then every tag with no count.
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
