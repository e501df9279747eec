/*
 * Declares the attribute names, limits and typed accessors of an Ethernet switch port managed
 * object; every accessor takes a Coordinator and declares MoAccessException. Counters, port
 * number, states, speed, SFP information, the sfpPort flag and the PM register are read-only here.
 * Administrative state, peak bitrate, operating mode, pbit queue map, systemPort, untagged ingress
 * priority and VID, label, VLAN membership, LAG reference and traffic state can also be set.
 * Unlike EthernetSwitchModulePort, VLAN membership is a Struct array rather than ManagedObject
 * references, and the untagged ingress VLAN is a numeric VID.
 */
package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface EthernetSwitchPort {

    public static final String TYPE_NAME = "EthernetSwitchPort";

    public static final String ACTUAL_SPEED_DUPLEX = "actualSpeedDuplex";

    public static final String ADMINISTRATIVE_STATE = "administrativeState";

    public static final String AVAILABILITY_STATUS = "availabilityStatus";

    public static final String CURRENT_PM_REGISTER = "currentPmRegister";

    public static final String ETHERNET_SWITCH_PORT_ID = "EthernetSwitchPortId";

    /**
     * ingressPeakBitrate ranges 1 to 1000, and its default of 1000 is the top of that range; no
     * unit is given here.
     */
    public static final String INGRESS_PEAK_BITRATE = "ingressPeakBitrate";

    public static final int INGRESS_PEAK_BITRATE_MIN = 1;

    public static final int INGRESS_PEAK_BITRATE_MAX = 1000;

    public static final int INGRESS_PEAK_BITRATE_DEFAULT = 1000;

    public static final String OPERATING_MODE = "operatingMode";

    public static final String OPERATIONAL_STATE = "operationalState";

    public static final String PBIT_QUEUE_MAP = "pbitQueueMap";

    public static final String PORT_NO = "portNo";

    public static final int PORT_NO_MIN = 1;

    /**
     * Port numbers here run 1 to 7, one fewer than EthernetSwitchModulePort allows.
     */
    public static final int PORT_NO_MAX = 7;

    /**
     * sfpInformation is a read-only Struct and sfpPort is a read-only boolean; neither has limits
     * or defaults here.
     */
    public static final String SFP_INFORMATION = "sfpInformation";

    public static final String SFP_PORT = "sfpPort";

    /**
     * systemPort is a settable boolean that defaults to false.
     */
    public static final String SYSTEM_PORT = "systemPort";

    public static final boolean SYSTEM_PORT_DEFAULT = false;

    public static final String UNTAGGED_INGRESS_PRIORITY = "untaggedIngressPriority";

    public static final int UNTAGGED_INGRESS_PRIORITY_MIN = 0;

    public static final int UNTAGGED_INGRESS_PRIORITY_MAX = 7;

    public static final int UNTAGGED_INGRESS_PRIORITY_DEFAULT = 0;

    /**
     * untaggedIngressVid ranges 1 to 4095 with default 1, while StructVidInformation allows vid
     * from 0, so a 0 that is valid in a membership entry is outside this attribute's range.
     */
    public static final String UNTAGGED_INGRESS_VID = "untaggedIngressVid";

    public static final int UNTAGGED_INGRESS_VID_MIN = 1;

    public static final int UNTAGGED_INGRESS_VID_MAX = 4095;

    public static final int UNTAGGED_INGRESS_VID_DEFAULT = 1;

    public static final String USER_LABEL = "userLabel";

    public static final int USER_LABEL_MAX_LENGTH = 128;

    public static final int USER_LABEL_MIN_LENGTH = 0;

    public static final String USER_LABEL_DEFAULT = "";

    /**
     * StructVidInformation in this package builds structs with egressUntag and vid elements.
     */
    public static final String VLAN_MEMBERSHIP = "vlanMembership";

    /**
     * The PM counter names repeat those of EthernetSwitchModulePort with the same string values,
     * in a different order, and octets are again split into Hi and Lo attributes.
     */
    public static final String PM_IF_IN_BROADCAST_PKTS = "pmIfInBroadcastPkts";

    public static final String PM_IF_IN_DISCARDS = "pmIfInDiscards";

    public static final String PM_IF_IN_ERRORS = "pmIfInErrors";

    public static final String PM_IF_IN_MULTICAST_PKTS = "pmIfInMulticastPkts";

    public static final String PM_IF_IN_OCTETS_HI = "pmIfInOctetsHi";

    public static final String PM_IF_IN_OCTETS_LO = "pmIfInOctetsLo";

    public static final String PM_IF_IN_UCAST_PKTS = "pmIfInUcastPkts";

    public static final String PM_IF_OUT_BROADCAST_PKTS = "pmIfOutBroadcastPkts";

    public static final String PM_IF_OUT_DISCARDS = "pmIfOutDiscards";

    public static final String PM_IF_OUT_MULTICAST_PKTS = "pmIfOutMulticastPkts";

    public static final String PM_IF_OUT_ERRORS = "pmIfOutErrors";

    public static final String PM_IF_OUT_OCTETS_HI = "pmIfOutOctetsHi";

    public static final String PM_IF_OUT_OCTETS_LO = "pmIfOutOctetsLo";

    public static final String PM_IF_OUT_UCAST_PKTS = "pmIfOutUcastPkts";

    public static final String LAG_REF = "lagRef";

    public static final String TRAFFIC_STATE = "trafficState";

    /**
     * The state getters return int codes; among them only administrativeState and trafficState
     * have setters.
     */
    public int getActualSpeedDuplex(Coordinator coordinator) throws MoAccessException;

    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException;

    public void setAdministrativeState(int administrativeState, Coordinator coordinator)
            throws MoAccessException;

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    public String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException;

    /**
     * The setter takes a plain int, and INGRESS_PEAK_BITRATE_MIN and MAX are not applied by this
     * interface.
     */
    public int getIngressPeakBitrate(Coordinator coordinator) throws MoAccessException;

    public void setIngressPeakBitrate(int ingressPeakBitrate, Coordinator coordinator)
            throws MoAccessException;

    public Struct getOperatingMode(Coordinator coordinator) throws MoAccessException;

    public void setOperatingMode(Struct operatingMode, Coordinator coordinator)
            throws MoAccessException;

    public int getOperationalState(Coordinator coordinator) throws MoAccessException;

    /**
     * setPbitQueueMap replaces the map as a whole array, while actionSetPbitQueue takes one queue
     * and pbit.
     */
    public Struct[] getPbitQueueMap(Coordinator coordinator) throws MoAccessException;

    public void setPbitQueueMap(Struct[] pbitQueueMap, Coordinator coordinator)
            throws MoAccessException;

    public int getPortNo(Coordinator coordinator) throws MoAccessException;

    public Struct getSfpInformation(Coordinator coordinator) throws MoAccessException;

    public boolean getSfpPort(Coordinator coordinator) throws MoAccessException;

    public boolean getSystemPort(Coordinator coordinator) throws MoAccessException;

    public void setSystemPort(boolean systemPort, Coordinator coordinator)
            throws MoAccessException;

    public int getUntaggedIngressPriority(Coordinator coordinator) throws MoAccessException;

    public void setUntaggedIngressPriority(int untaggedIngressPriority, Coordinator coordinator)
            throws MoAccessException;

    public int getUntaggedIngressVid(Coordinator coordinator) throws MoAccessException;

    public void setUntaggedIngressVid(int untaggedIngressVid, Coordinator coordinator)
            throws MoAccessException;

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    /**
     * Membership is read and written as one Struct array, with no per-entry action in this
     * interface.
     */
    public Struct[] getVlanMembership(Coordinator coordinator) throws MoAccessException;

    public void setVlanMembership(Struct[] vlanMembership, Coordinator coordinator)
            throws MoAccessException;

    public int getPmIfInBroadcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInMulticastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInOctetsHi(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInOctetsLo(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInUcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutBroadcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutMulticastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutOctetsHi(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutOctetsLo(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutUcastPkts(Coordinator coordinator) throws MoAccessException;

    public ManagedObject getLagRef(Coordinator coordinator) throws MoAccessException;

    public void setLagRef(ManagedObject lagRef, Coordinator coordinator) throws MoAccessException;

    public int getTrafficState(Coordinator coordinator) throws MoAccessException;

    public void setTrafficState(int trafficState, Coordinator coordinator)
            throws MoAccessException;

    /**
     * The arguments are queue then pbit, matching the element order of StructPbitQueue and
     * StructPbitQueue8; both are int, so swapped arguments still compile.
     */
    public void actionSetPbitQueue(int queue, int pbit, Coordinator coordinator)
            throws MoAccessException;
}
