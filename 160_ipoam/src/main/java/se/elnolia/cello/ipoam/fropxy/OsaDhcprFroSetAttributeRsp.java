/*
 * Decodes the DHCP relay FRO's answer to a set request, keeping only its first U32 as the result.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Answer to OsaDhcprFroSetAttributeReq: the result (OsaDhcprFroMgmntProxy.CELLO_DHCPR_*).
 */
public class OsaDhcprFroSetAttributeRsp extends UnlinkedSignal
{
    public static final int SIGNO = IpOamSigNo.OSA_DHCPR_FRO_SET_ATTRIBUTE_RSP;

    /**
     * Stays CELLO_DHCPR_GENERAL_ERROR when the result word cannot be read, so callers see a
     * failure.
     */
    private int result = OsaDhcprFroMgmntProxy.CELLO_DHCPR_GENERAL_ERROR;

    public OsaDhcprFroSetAttributeRsp()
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
            // The U32 is narrowed to int for comparison with the CELLO_DHCPR_* codes.
            result = (int) sis.readU32();
        } catch (IOException ioe) {
        }
    }
}
