/*
 * Packs the nine settings for a new Ethernet interface into one array at construction, and
 * initSend streams them unchanged as U32 words with no header or count.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Creates an Ethernet interface of the IP stack; answered by OsaIpLinkCreateEthInterfaceConf.
 */
public class OsaIpLinkCreateEthInterfaceReq extends UnlinkedSignal
{

    public static final int SIGNO = IpOamSigNo.OSA_IPLINK_CREATE_ETH_INTERFACE_REQ;

    private int[] words;

    /**
     * The parameter order is the wire order, so reordering the parameters or the array entries
     * changes what the receiver reads as, say, the mtu.
     */
    public OsaIpLinkCreateEthInterfaceReq(int interfaceId, int index, int interfaceName,
            int interfaceAddressType, int priorityCriticalTraffic, int priorityDataTraffic,
            int criticalTrafficPriorityClass, int dataTrafficPriorityClass, int mtu)
    {
        super(SIGNO);
        // The array always has nine entries, so every request has the same fixed length of nine
        // words.
        words = new int[] { interfaceId, index, interfaceName, interfaceAddressType,
                priorityCriticalTraffic, priorityDataTraffic, criticalTrafficPriorityClass,
                dataTrafficPriorityClass, mtu };
    }

    public int getSignalNumber()
    {
        return SIGNO;
    }

    public void initSend()
    {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            // The nine values as U32, in the constructor's order.
            for (int i = 0; i < words.length; i++) {
                sos.writeU32(words[i]);
            }
            sos.flush();
        } catch (IOException ioe) {
        }
    }

    public void initReceive()
    {
    }
}
