/*
 * Builds the request for DHCP relay FRO attributes: the constructor copies the transaction id and
 * the tag array, and initSend writes them as U32 words when the signal is sent.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Asks the DHCP relay FRO for the attributes whose tags it names: txId, then the tags.
 */
public class OsaDhcprFroGetAttributeReq extends UnlinkedSignal
{
    public static final int SIGNO = IpOamSigNo.OSA_DHCPR_FRO_GET_ATTRIBUTE_REQ;

    private long txId;
    private long[] conftags;

    public OsaDhcprFroGetAttributeReq(long txId, long[] conftags)
    {
        super(SIGNO);
        this.txId = txId;
        // Copying the tags means later changes to the caller's array do not reach the signal; a
        // null array throws here.
        this.conftags = conftags.clone();
    }

    public int getSignalNumber()
    {
        return SIGNO;
    }

    public void initSend()
    {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(txId);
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
