package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Internal Ethernet Port.
 *
 */
public interface InternalEthernetPort {

    /**
     *
     * TYPE_NAME
     */
    public static final String TYPE_NAME = "InternalEthernetPort";

    /**
     *
     * ETHERNET_SWITCH_REF
     */
    public static final String ETHERNET_SWITCH_REF = "ethernetSwitchRef";

    /**
     *
     * DSCP_PBIT_MAP
     */
    public static final String DSCP_PBIT_MAP = "dscpPbitMap";

    /**
     *
     * FRAME_FORMAT
     */
    public static final String FRAME_FORMAT = "frameFormat";

    /**
     *
     * USER_LABEL
     */
    public static final String USER_LABEL = "userLabel";

    /**
     *
     * USER_LABEL_MAX_LENGTH
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    /**
     *
     * USER_LABEL_MIN_LENGTH
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;

    /**
     *
     * USER_LABEL_DEFAULT
     */
    public static final String USER_LABEL_DEFAULT = "";

    // <------------- PM values for this Managed Object------------->
    /**
     *
     * PM_DOT1Q_TP_VLAN_PORT_IN_DISCARDS_LINK
     */
    public static final String PM_DOT1Q_TP_VLAN_PORT_IN_DISCARDS_LINK = "pmDot1qTpVlanPortInDiscardsLink";

    /**
     *
     * PM_IF_IN_BROADCAST_PKTS
     */
    public static final String PM_IF_IN_BROADCAST_PKTS = "pmIfInBroadcastPkts";

    /**
     *
     * PM_IF_IN_DISCARDS
     */
    public static final String PM_IF_IN_DISCARDS = "pmIfInDiscards";

    /**
     *
     * PM_IF_IN_ERRORS
     */
    public static final String PM_IF_IN_ERRORS = "pmIfInErrors";

    /**
     *
     * PM_IF_IN_MULTICAST_PKTS
     */
    public static final String PM_IF_IN_MULTICAST_PKTS = "pmIfInMulticastPkts";

    /**
     *
     * PM_IF_IN_OCTETS_HI
     */
    public static final String PM_IF_IN_OCTETS_HI = "pmIfInOctetsHi";

    /**
     *
     * PM_IF_IN_OCTETS_LO
     */
    public static final String PM_IF_IN_OCTETS_LO = "pmIfInOctetsLo";

    /**
     *
     * PM_IF_IN_UCAST_PKTS
     */
    public static final String PM_IF_IN_UCAST_PKTS = "pmIfInUcastPkts";

    /**
     *
     * PM_IF_IN_UNKNOWN_PROTOS
     */
    public static final String PM_IF_IN_UNKNOWN_PROTOS = "pmIfInUnknownProtos";

    /**
     *
     * PM_IF_OUT_BROADCAST_PKTS
     */
    public static final String PM_IF_OUT_BROADCAST_PKTS = "pmIfOutBroadcastPkts";

    /**
     *
     * PM_IF_OUT_DISCARDS
     */
    public static final String PM_IF_OUT_DISCARDS = "pmIfOutDiscards";

    /**
     *
     * PM_IF_OUT_ERRORS
     */
    public static final String PM_IF_OUT_ERRORS = "pmIfOutErrors";

    /**
     *
     * PM_IF_OUT_MULTICAST_PKTS
     */
    public static final String PM_IF_OUT_MULTICAST_PKTS = "pmIfOutMulticastPkts";

    /**
     *
     * PM_IF_OUT_OCTETS_HI
     */
    public static final String PM_IF_OUT_OCTETS_HI = "pmIfOutOctetsHi";

    /**
     *
     * PM_IF_OUT_OCTETS_LO
     */
    public static final String PM_IF_OUT_OCTETS_LO = "pmIfOutOctetsLo";

    /**
     *
     * PM_IF_OUT_UCAST_PKTS
     */
    public static final String PM_IF_OUT_UCAST_PKTS = "pmIfOutUcastPkts";

    // <------------- Operational attributes ------------------------>

    /**
     *
     * INTERNAL_ETHERNET_PORT_ID
     */
    public static final String INTERNAL_ETHERNET_PORT_ID = "InternalEthernetPortId";

    /**
     *
     * CURRENT_PM_REGISTER
     */
    public static final String CURRENT_PM_REGISTER = "currentPmRegister";

    /**
     *
     * MAC_ADDRESS
     */
    public static final String MAC_ADDRESS = "macAddress";

    /**
     *
     * CONFIG_PBIT_ARP
     */
    public static final String CONFIG_PBIT_ARP = "configPbitArp";
    /**
     *
     * CONFIG_PBIT_ARP_MIN
     */
    public static final int CONFIG_PBIT_ARP_MIN = 0;
    /**
     *
     * CONFIG_PBIT_ARP_MAX
     */
    public static final int CONFIG_PBIT_ARP_MAX = 7;
    /**
     *
     * CONFIG_PBIT_ARP_DEFAULT
     */
    public static final int CONFIG_PBIT_ARP_DEFAULT = 6;

    // Call back API

    /**
     *
     * @param coord Coordinator
     * @return Ethernet Switch Ref
     * @throws MoAccessException
     */
    public ManagedObject getEthernetSwitchRef(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Dscp Pbit
     * @throws MoAccessException
     */
    public Struct[] getDscpPbitMap(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Frame Format
     * @throws MoAccessException
     */
    public int getFrameFormat(final Coordinator coord) throws MoAccessException;

    /**
     *
     * @param value Type value to set
     * @param coord Coordinator
     * @throws MoAccessException
     */
    public void setFrameFormat(final int value, final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return User Label
     * @throws MoAccessException
     */
    public String getUserLabel(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param value Type value to set
     * @param coord Coordinator
     * @throws MoAccessException
     */
    public void setUserLabel(final String value, final Coordinator coord)
            throws MoAccessException;

    // <------------- PM values for this Managed Object------------->

    /**
     *
     * @param coord Coordinator
     * @return Pm Dot1q Tp Vlan Port In Discards Link
     * @throws MoAccessException
     */
    public int getPmDot1qTpVlanPortInDiscardsLink(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Pm If In Broadcast Pkts
     * @throws MoAccessException
     */
    public int getPmIfInBroadcastPkts(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Pm If In Discards
     * @throws MoAccessException
     */
    public int getPmIfInDiscards(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Pm If In Errors
     * @throws MoAccessException
     */
    public int getPmIfInErrors(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Pm If In Multicast Pkts
     * @throws MoAccessException
     */
    public int getPmIfInMulticastPkts(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Pm If In Octets Hi
     * @throws MoAccessException
     */
    public int getPmIfInOctetsHi(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Pm If In Octets Lo
     * @throws MoAccessException
     */
    public int getPmIfInOctetsLo(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Pm If In Ucast Pkts
     * @throws MoAccessException
     */
    public int getPmIfInUcastPkts(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Pm If In Unknown Protos
     * @throws MoAccessException
     */
    public int getPmIfInUnknownProtos(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Pm If Out BroadCast Pkts
     * @throws MoAccessException
     */
    public int getPmIfOutBroadcastPkts(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Pm If Out Discards
     * @throws MoAccessException
     */
    public int getPmIfOutDiscards(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Pm If Out Errors
     * @throws MoAccessException
     */
    public int getPmIfOutErrors(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Pm If Out Multicast Pkts
     * @throws MoAccessException
     */
    public int getPmIfOutMulticastPkts(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Pm If Out Octets Hi
     * @throws MoAccessException
     */
    public int getPmIfOutOctetsHi(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Pm If Out Octets Lo
     * @throws MoAccessException
     */
    public int getPmIfOutOctetsLo(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return Pm If Out Ucast Pkts
     * @throws MoAccessException
     */
    public int getPmIfOutUcastPkts(final Coordinator coord)
            throws MoAccessException;

    // <------------- Operational attributes ------------------------>

    /**
     *
     * @param coord Coordinator
     * @return current PM Register
     * @throws MoAccessException
     */
    public String[] getCurrentPmRegister(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return MAC Address
     * @throws MoAccessException
     */
    public String getMacAddress(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param coord Coordinator
     * @return config PBIT Arp
     * @throws MoAccessException
     */
    public int getConfigPbitArp(final Coordinator coord)
            throws MoAccessException;

    /**
     *
     * @param value Type value to set
     * @param coord Coordinator
     * @throws MoAccessException
     */
    public void setConfigPbitArp(final int value, final Coordinator coord)
            throws MoAccessException;

    // Actions

    /**
     *
     * @param dscp Integer
     * @param pbit Integer
     * @param coord Coordinator
     * @throws MoAccessException
     */
    public void actionSetDscpPbit(final int dscp, final int pbit,
            final Coordinator coord) throws MoAccessException;

}
