package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Changes the link state of the IP configuration named by its alias; answered by
 * IpomIpFroChangeLinkStateCfm.
 */
public class IpomIpFroChangeLinkStateReq extends UnlinkedSignal
{

    public static final int SIGNO = IpOamSigNo.IPOM_IP_FRO_CHANGE_LINK_STATE_REQ;

    private byte[] ipConfigurationAlias;
    private int changeLinkState;

    public IpomIpFroChangeLinkStateReq(byte[] ipConfigurationAlias, int changeLinkState)
    {
        super(SIGNO);
        this.ipConfigurationAlias = ipConfigurationAlias.clone();
        this.changeLinkState = changeLinkState;
    }

    public int getSignalNumber()
    {
        return SIGNO;
    }

    public void initSend()
    {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            // The alias as its length (U32) and bytes, then the new link state (U32).
            sos.writeU32(ipConfigurationAlias.length);
            for (int i = 0; i < ipConfigurationAlias.length; i++) {
                sos.writeU8(ipConfigurationAlias[i]);
            }
            sos.writeU32(changeLinkState);
            sos.flush();
        } catch (IOException ioe) {
        }
    }

    public void initReceive()
    {
    }
}
