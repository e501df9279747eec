/*
 * Decodes an IP FRO get response signal into int fields that callers read through getters.
 * initReceive reads a result word, then tag/value pairs where each tag picks the field to fill.
 * Tags 19, 21 and 22 carry a length-prefixed word array instead of a single word. Fields whose tag
 * never arrives keep their defaults of 0 or null. After decoding, setPmCountersUnavailable can
 * overwrite the eight performance counters with -1. initSend writes nothing, so this signal is
 * only decoded here and never encoded.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaIpFroGetRsp extends UnlinkedSignal
{
    /**
     * Signal number taken from IpOamSigNo and returned by getSignalNumber.
     */
    public static final int SIGNO = IpOamSigNo.OSA_IP_FRO_GET_RSP;

    public int getSignalNumber()
    {
        return OsaIpFroGetRsp.SIGNO;
    }

    /**
     * Status word read before any tags; getResult returns it unchanged.
     */
    private int result;
    private int workingMode;
    private int operationalState;
    private int defaultRouter;
    private int numberOfLinks;
    private int availabilityStatus;
    private int udpChecksumState;
    private int dscp;
    private int connectionAttemptTimer;
    private int maxRetransmissionAttempts;
    private int icmpRedirect;

    /**
     * Single word set by tag 20, while the IPv6 address and interface name below are word arrays
     * from tags 22 and 21.
     */
    private int nodeIpAddress;
    /**
     * Filled by tag 19 through readString; stays null if that tag never arrives.
     */
    private int[] nodeInterfaceName;

    private int[] nodeIpv6Address;
    private int[] nodeIpv6InterfaceName;

    /**
     * Performance counters set by tags 6 to 13 in the order declared; setPmCountersUnavailable
     * overwrites all eight.
     */
    private int pmNoOfIpInReceives;
    private int pmNoOfHdrErrors;
    private int pmNoOfIpAddrErrors;
    private int pmNoOfIpForwDatagrams;
    private int pmNoOfIpInDiscards;
    private int pmNoOfIpOutDiscards;
    private int pmNoOfIpReasmReqds;
    private int pmNoOfIpReasmOKs;

    public int getResult()
    {
        return result;
    }

    public OsaIpFroGetRsp()
    {
        super(SIGNO);
    }

    public void initSend()
    {
    }

    public void initReceive()
    {
        SignalInputStream sis = getSignalInputStream();
        // A read failure stops decoding silently, leaving the fields read so far and the defaults
        // for the rest.
        try {
            // Each U32 is narrowed to int, so values above 2147483647 come out negative, e.g.
            // 4294967295 becomes -1.
            result = (int)sis.readU32();
            int param = sis.readS32();
            // Stops at a zero tag or after 22 tags, whichever comes first.
            for (int i = 0; ((param != 0) && (i < 22)); i++) {
                // A tag with no case reads no value, so the word after an unknown tag is taken as
                // the next tag.
                switch (param) {
                case 1:
                    workingMode = (int)sis.readU32();
                    break;
                case 2:
                    defaultRouter = (int)sis.readU32();
                    break;
                case 3:
                    numberOfLinks = (int)sis.readU32();
                    break;
                case 4:
                    operationalState = (int)sis.readU32();
                    break;
                case 5:
                    availabilityStatus = (int)sis.readU32();
                    break;
                case 6:
                    pmNoOfIpInReceives = (int)sis.readU32();
                    break;
                case 7:
                    pmNoOfHdrErrors = (int)sis.readU32();
                    break;
                case 8:
                    pmNoOfIpAddrErrors = (int)sis.readU32();
                    break;
                case 9:
                    pmNoOfIpForwDatagrams = (int)sis.readU32();
                    break;
                case 10:
                    pmNoOfIpInDiscards = (int)sis.readU32();
                    break;
                case 11:
                    pmNoOfIpOutDiscards = (int)sis.readU32();
                    break;
                case 12:
                    pmNoOfIpReasmReqds = (int)sis.readU32();
                    break;
                case 13:
                    pmNoOfIpReasmOKs = (int)sis.readU32();
                    break;
                case 14:
                    udpChecksumState = (int)sis.readU32();
                    break;
                case 15:
                    dscp = (int)sis.readU32();
                    break;
                case 16:
                    connectionAttemptTimer = (int)sis.readU32();
                    break;
                case 17:
                    maxRetransmissionAttempts = (int)sis.readU32();
                    break;
                case 18:
                    icmpRedirect = (int)sis.readU32();
                    break;
                case 19:
                    nodeInterfaceName = readString(sis);
                    break;
                case 20:
                    nodeIpAddress = (int)sis.readU32();
                    break;
                case 21:
                    nodeIpv6InterfaceName = readString(sis);
                    break;
                case 22:
                    nodeIpv6Address = readString(sis);
                    break;
                }
                // Reading the next tag only after the value keeps the stream aligned on tag/value
                // pairs.
                param = (int)sis.readU32();
            }
        } catch (IOException ioe) {
        }

    }

    /**
     * Reads a length word, then that many U32 words, each narrowed to int. A length of 0 gives the
     * one-element array {0} rather than an empty array, so a decoded name is never zero-length.
     * For example, a length of 3 consumes four words and returns three ints.
     */
    private int[] readString(SignalInputStream sis)
                    throws IOException
    {

        int[] retString;
        int length = (int)sis.readU32();

        if (length == 0) {
            retString = new int[1];
            retString[0] = 0;

        } else {
            retString = new int[length];
            long[] tmp = sis.readU32Array(length);
            for (int loop = 0; loop < tmp.length; loop++) {
                retString[loop] = (int)tmp[loop];
            }
        }

        return retString;
    }

    /**
     * @return the workingMode
     */
    public int getWorkingMode()
    {
        return workingMode;
    }

    /**
     * @return the defaultRouter
     */
    public int getDefaultRouter()
    {
        return defaultRouter;
    }

    /**
     * @return the numberOfLinks
     */
    public int getNumberOfLinks()
    {
        return numberOfLinks;
    }

    /**
     * @return the udpChecksumState
     */
    public int getUdpChecksumState()
    {
        return udpChecksumState;
    }

    /**
     * @return the dscp
     */
    public int getDscp()
    {
        return dscp;
    }

    /**
     * @return the connectionAttemptTimer
     */
    public int getConnectionAttemptTimer()
    {
        return connectionAttemptTimer;
    }

    /**
     * @return the maxRetransmissionAttempts
     */
    public int getMaxRetransmissionAttempts()
    {
        return maxRetransmissionAttempts;
    }

    /**
     * @return the icmpRedirect
     */
    public int getIcmpRedirect()
    {
        return icmpRedirect;
    }

    /**
     * @return the operationalState
     */
    public int getOperationalState()
    {
        return operationalState;
    }

    /**
     * @return the availabilityStatus
     */
    public int getAvailabilityStatus()
    {
        return availabilityStatus;
    }

    /**
     * @return the nodeIpAddress
     */
    public int getNodeIpAddress()
    {
        return nodeIpAddress;
    }

    /**
     * @return the nodeInterfaceName
     */
    public int[] getNodeInterfaceName()
    {
        return nodeInterfaceName;
    }

    public int[] getNodeIpv6Address()
    {
        return nodeIpv6Address;
    }

    public int[] getNodeIpv6InterfaceName()
    {
        return nodeIpv6InterfaceName;
    }

    /**
     * @return the pmNoOfIpInReceives
     */
    public int getPmNoOfIpInReceives()
    {
        return pmNoOfIpInReceives;
    }

    /**
     * @return the pmNoOfHdrErrors
     */
    public int getPmNoOfHdrErrors()
    {
        return pmNoOfHdrErrors;
    }

    /**
     * @return the pmNoOfIpAddrErrors
     */
    public int getPmNoOfIpAddrErrors()
    {
        return pmNoOfIpAddrErrors;
    }

    /**
     * @return the pmNoOfIpForwDatagrams
     */
    public int getPmNoOfIpForwDatagrams()
    {
        return pmNoOfIpForwDatagrams;
    }

    /**
     * @return the pmNoOfIpInDiscards
     */
    public int getPmNoOfIpInDiscards()
    {
        return pmNoOfIpInDiscards;
    }

    /**
     * @return the pmNoOfIpOutDiscards
     */
    public int getPmNoOfIpOutDiscards()
    {
        return pmNoOfIpOutDiscards;
    }

    /**
     * @return the pmNoOfIpReasmReqds
     */
    public int getPmNoOfIpReasmReqds()
    {
        return pmNoOfIpReasmReqds;
    }

    /**
     * @return the pmNoOfIpReasmOKs
     */
    public int getPmNoOfIpReasmOKs()
    {
        return pmNoOfIpReasmOKs;
    }

    /**
     * Replaces any counter values decoded by initReceive with -1; if initReceive runs afterwards,
     * tags 6 to 13 overwrite them again.
     */
    public void setPmCountersUnavailable()
    {
        pmNoOfIpInReceives = -1;
        pmNoOfHdrErrors = -1;
        pmNoOfIpAddrErrors = -1;
        pmNoOfIpForwDatagrams = -1;
        pmNoOfIpInDiscards = -1;
        pmNoOfIpOutDiscards = -1;
        pmNoOfIpReasmReqds = -1;
        pmNoOfIpReasmOKs = -1;
    }
}
