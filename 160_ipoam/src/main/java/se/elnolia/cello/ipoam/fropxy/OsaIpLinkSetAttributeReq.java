package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Sets the attributes of an Ethernet link given as tag and value words; answered by
 * OsaIpLinkSetAttributeConf.
 */
public class OsaIpLinkSetAttributeReq extends UnlinkedSignal
{

    public static final int SIGNO = IpOamSigNo.OSA_IPLINK_SET_ATTRIBUTE_REQ;

    private int interfaceId;
    private int index;
    private int[] conftags;

    public OsaIpLinkSetAttributeReq(int interfaceId, int index, int[] conftags)
    {
        super(SIGNO);
        this.interfaceId = interfaceId;
        this.index = index;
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
            // As OsaIpFroSetReq: interfaceId, index, then every word with no count.
            sos.writeU32(interfaceId);
            sos.writeU32(index);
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
