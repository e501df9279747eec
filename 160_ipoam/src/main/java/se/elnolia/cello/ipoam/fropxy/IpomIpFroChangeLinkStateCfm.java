/*
 * Carries the FRO's answer to a link state change: initReceive reads one U32 result from the
 * signal body, and getResult hands it out.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Answer to IpomIpFroChangeLinkStateReq: its result (U32).
 */
public class IpomIpFroChangeLinkStateCfm extends UnlinkedSignal
{

    public static final int SIGNO = IpOamSigNo.IPOM_IP_FRO_CHANGE_LINK_STATE_CFM;

    /**
     * Starts as IP_RESULT_NOK, so an unread or failed read yields a not-OK result.
     */
    private int result = OsaIpFroMgmntProxy.IP_RESULT_NOK;

    public IpomIpFroChangeLinkStateCfm()
    {
        super(SIGNO);
    }

    public int getSignalNumber()
    {
        return SIGNO;
    }

    public int getResult()
    {
        return result;
    }

    public void initSend()
    {
    }

    public void initReceive()
    {
        SignalInputStream sis = getSignalInputStream();
        try {
            result = (int) sis.readU32();
        } catch (IOException ioe) {
        }
    }
}
