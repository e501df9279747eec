package se.elnolia.cello.ipoam.fropxy;

import enea.ose.system.UnlinkedSignal;

/**
 * An Ethernet link's parameters changed; handed to the subscribed MOs as an event.
 */
public class IpomEthlinkParChd extends UnlinkedSignal
{

    public static final int SIGNO = IpOamSigNo.IPOM_ETHLINK_PAR_CHD;

    public IpomEthlinkParChd()
    {
        super(SIGNO);
    }

    public int getSignalNumber()
    {
        return SIGNO;
    }

    public void initSend()
    {
    }

    public void initReceive()
    {
    }
}
