package se.elnolia.cello.ipoam.fropxy;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

/**
 * Answer to OsaDhcprFroGetAttributeReq: the result (OsaDhcprFroMgmntProxy.CELLO_DHCPR_*), then
 * each asked attribute as its tag and its U32 value, up to the end of the signal.
 */
public class OsaDhcprFroGetAttributeRsp extends UnlinkedSignal
{
    public static final int SIGNO = IpOamSigNo.OSA_DHCPR_FRO_GET_ATTRIBUTE_RSP;

    private int result = OsaDhcprFroMgmntProxy.CELLO_DHCPR_GENERAL_ERROR;
    private final Map values = new LinkedHashMap();

    public OsaDhcprFroGetAttributeRsp()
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

    /** The value of the tag, or null when the FRO did not send it. */
    public Long getValue(long tag)
    {
        return (Long) values.get(Long.valueOf(tag));
    }

    public void initSend()
    {
    }

    public void initReceive()
    {
        SignalInputStream sis = getSignalInputStream();
        try {
            result = (int) sis.readU32();
            while (sis.available() >= 8) {
                long tag = sis.readU32();
                values.put(Long.valueOf(tag), Long.valueOf(sis.readU32()));
            }
        } catch (IOException ioe) {
        }
    }
}
