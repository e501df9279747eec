package se.elnolia.cello.ipoam.fropxy;

import enea.ose.system.UnlinkedSignal;

/**
 * An event of an Ethernet link, handed to the subscribed MOs.
 */
public class OsaEthlinkEventInd extends UnlinkedSignal
{

    public static final int SIGNO = IpOamSigNo.OSA_ETHLINK_EVENT_IND;

    public OsaEthlinkEventInd()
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
