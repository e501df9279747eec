/*
 * Declares the attribute names, value limits and typed accessors of an Ethernet switch module port
 * managed object, so callers name attributes by constant and read or write them through typed
 * methods. Every accessor takes a Coordinator and declares MoAccessException. Counters, port
 * number, speed and most states have getters only. Priority, queue map, operating mode, VLAN
 * references, label, traffic state, LAG reference and remote fault indication can also be set, and
 * two action methods change several settings in one call.
 */
package se.elnolia.cello.extethswitch.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Constants come in groups: an attribute name string, then where given its MIN, MAX, DEFAULT or
 * length limits. These limits are plain values and nothing in this interface checks them, so a
 * caller or implementation has to apply them.
 */
public interface EthernetSwitchModulePort {

    public static final String TYPE_NAME = "EthernetSwitchModulePort";

    public static final String PM_IF_OUT_MULTICAST_PKTS = "pmIfOutMulticastPkts";

    public static final String PM_IF_OUT_BROADCAST_PKTS = "pmIfOutBroadcastPkts";

    public static final String PM_IF_OUT_UCAST_PKTS = "pmIfOutUcastPkts";

    public static final String PM_IF_IN_MULTICAST_PKTS = "pmIfInMulticastPkts";

    public static final String PM_IF_IN_BROADCAST_PKTS = "pmIfInBroadcastPkts";

    public static final String PM_IF_IN_UCAST_PKTS = "pmIfInUcastPkts";

    public static final String PM_IF_OUT_ERRORS = "pmIfOutErrors";

    public static final String PM_IF_IN_ERRORS = "pmIfInErrors";

    public static final String PM_IF_OUT_DISCARDS = "pmIfOutDiscards";

    public static final String PM_IF_IN_DISCARDS = "pmIfInDiscards";

    /**
     * Octet counts are split into a Hi and a Lo attribute (the Lo names follow further down), each
     * read by its own int getter, so a caller wanting one total must read both.
     */
    public static final String PM_IF_OUT_OCTETS_HI = "pmIfOutOctetsHi";

    public static final String PM_IF_IN_OCTETS_HI = "pmIfInOctetsHi";

    public static final String PORT_NO = "portNo";

    /**
     * Valid port numbers run 1 to 8 inclusive, one more than the 1 to 7 allowed by
     * EthernetSwitchPort; portNo has a getter but no setter.
     */
    public static final int PORT_NO_MIN = 1;

    public static final int PORT_NO_MAX = 8;

    public static final String UNTAGGED_INGRESS_PRIORITY = "untaggedIngressPriority";

    public static final int UNTAGGED_INGRESS_PRIORITY_MIN = 0;

    public static final int UNTAGGED_INGRESS_PRIORITY_MAX = 7;

    public static final int UNTAGGED_INGRESS_PRIORITY_DEFAULT = 0;

    public static final String ACTUAL_SPEED_DUPLEX = "actualSpeedDuplex";

    public static final String AVAILABILITY_STATUS = "availabilityStatus";

    public static final String OPERATIONAL_STATE = "operationalState";

    public static final String ADMINISTRATIVE_STATE = "administrativeState";

    /**
     * The naming attribute has a name constant but no accessor in this interface.
     */
    public static final String ETHERNET_SWITCH_MODULE_PORT_ID = "EthernetSwitchModulePortId";

    public static final String PBIT_QUEUE_MAP = "pbitQueueMap";

    public static final String OPERATING_MODE = "operatingMode";

    public static final String CURRENT_PM_REGISTER = "currentPmRegister";

    public static final String PM_IF_IN_OCTETS_LO = "pmIfInOctetsLo";

    public static final String PM_IF_OUT_OCTETS_LO = "pmIfOutOctetsLo";

    public static final String EXTERNAL_PORT = "externalPort";

    public static final boolean EXTERNAL_PORT_DEFAULT = false;

    /**
     * Of the three VLAN reference attributes, egressUntagVlanRef and vlanRef hold ManagedObject
     * arrays and untaggedIngressVlanRef holds a single reference; actionSetAllVlanRefs writes all
     * three together.
     */
    public static final String EGRESS_UNTAG_VLAN_REF = "egressUntagVlanRef";

    public static final String VLAN_REF = "vlanRef";

    public static final String UNTAGGED_INGRESS_VLAN_REF = "untaggedIngressVlanRef";

    public static final String USER_LABEL = "userLabel";

    /**
     * The userLabel length limits of 0 to 128 recur unchanged in EthernetSwitchPort,
     * EthernetSwitchingAdm and Lag.
     */
    public static final int USER_LABEL_MAX_LENGTH = 128;

    public static final int USER_LABEL_MIN_LENGTH = 0;

    public static final String USER_LABEL_DEFAULT = "";

    public static final String TRAFFIC_STATE = "trafficState";

    public static final String LAG_REF = "lagRef";

    public static final String REMOTE_FAULT_INDICATION = "remoteFaultIndication";

    /**
     * The performance counter getters return int and have no setters; each counter is read by its
     * own call, so several counters take several calls.
     */
    public int getPmIfOutMulticastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutBroadcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutUcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInMulticastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInBroadcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInUcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutOctetsHi(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInOctetsHi(Coordinator coordinator) throws MoAccessException;

    public int getPortNo(Coordinator coordinator) throws MoAccessException;

    public int getUntaggedIngressPriority(Coordinator coordinator) throws MoAccessException;

    public void setUntaggedIngressPriority(int untaggedIngressPriority, Coordinator coordinator)
            throws MoAccessException;

    /**
     * actualSpeedDuplex, availabilityStatus, operationalState and administrativeState come back as
     * int codes whose values are not listed here; of these only administrativeState can be
     * written.
     */
    public int getActualSpeedDuplex(Coordinator coordinator) throws MoAccessException;

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    public int getOperationalState(Coordinator coordinator) throws MoAccessException;

    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException;

    public void setAdministrativeState(int administrativeState, Coordinator coordinator)
            throws MoAccessException;

    /**
     * pbitQueueMap is read and written as a whole Struct array, whereas actionSetPbitQueue below
     * takes a single queue and pbit instead.
     */
    public Struct[] getPbitQueueMap(Coordinator coordinator) throws MoAccessException;

    public void setPbitQueueMap(Struct[] pbitQueueMap, Coordinator coordinator)
            throws MoAccessException;

    /**
     * StructEthModOperatingMode and StructOperatingMode in this package both build structs with
     * autoNegotiation and configuredSpeedDuplex elements.
     */
    public Struct getOperatingMode(Coordinator coordinator) throws MoAccessException;

    public void setOperatingMode(Struct operatingMode, Coordinator coordinator)
            throws MoAccessException;

    public String[] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException;

    public int getPmIfInOctetsLo(Coordinator coordinator) throws MoAccessException;

    public int getPmIfOutOctetsLo(Coordinator coordinator) throws MoAccessException;

    public boolean getExternalPort(Coordinator coordinator) throws MoAccessException;

    public void setExternalPort(boolean externalPort, Coordinator coordinator)
            throws MoAccessException;

    public ManagedObject[] getEgressUntagVlanRef(Coordinator coordinator) throws MoAccessException;

    public void setEgressUntagVlanRef(ManagedObject[] egressUntagVlanRef, Coordinator coordinator)
            throws MoAccessException;

    public ManagedObject[] getVlanRef(Coordinator coordinator) throws MoAccessException;

    public void setVlanRef(ManagedObject[] vlanRef, Coordinator coordinator)
            throws MoAccessException;

    public ManagedObject getUntaggedIngressVlanRef(Coordinator coordinator)
            throws MoAccessException;

    public void setUntaggedIngressVlanRef(ManagedObject untaggedIngressVlanRef,
            Coordinator coordinator) throws MoAccessException;

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    /**
     * trafficState and remoteFaultIndication are int codes that, unlike the read-only state
     * attributes, have setters.
     */
    public int getTrafficState(Coordinator coordinator) throws MoAccessException;

    public void setTrafficState(int trafficState, Coordinator coordinator)
            throws MoAccessException;

    public ManagedObject getLagRef(Coordinator coordinator) throws MoAccessException;

    public void setLagRef(ManagedObject lagRef, Coordinator coordinator) throws MoAccessException;

    public int getRemoteFaultIndication(Coordinator coordinator) throws MoAccessException;

    public void setRemoteFaultIndication(int remoteFaultIndication, Coordinator coordinator)
            throws MoAccessException;

    /**
     * The parameter order is queue then pbit, matching the element order of StructPbitQueue and
     * StructPbitQueue8; both are int, so swapped arguments still compile.
     */
    public void actionSetPbitQueue(int queue, int pbit, Coordinator coordinator)
            throws MoAccessException;

    /**
     * The order is egress-untag array, then the untagged-ingress single reference, then the VLAN
     * array. The two array arguments share a type, so passing them in the wrong position still
     * compiles.
     */
    public void actionSetAllVlanRefs(ManagedObject[] egressUntagVlanRefs,
            ManagedObject untaggedIngressVlanRef, ManagedObject[] vlanRefs, Coordinator coordinator)
            throws MoAccessException;
}
