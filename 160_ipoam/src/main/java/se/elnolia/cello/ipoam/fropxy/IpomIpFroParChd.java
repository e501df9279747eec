package se.elnolia.cello.ipoam.fropxy;

import enea.ose.system.UnlinkedSignal;

/**
 * An IP FRO's parameters changed; handed to the subscribed MOs as an event.
 */
public class IpomIpFroParChd extends UnlinkedSignal
{

    public static final int SIGNO = IpOamSigNo.IPOM_IPFRO_PAR_CHD;

    public IpomIpFroParChd()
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
