package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * 
 * IpInterface managed object: attribute names, value limits, defaults and accessors.
 * 
 * 
 */
public interface IpInterface {

    /**
     * Type name of this managed object class. The constants below are attribute names as strings,
     * so changing a string makes it address a different attribute.
     */
    public final static String TYPE_NAME = "IpInterface";

    /**
     * Naming attribute of the object. No getter or setter is declared for it in this interface.
     */
    public final static String IP_INTERFACE_ID = "IpInterfaceId";

    /**
     * Logging is read and written as a plain int. No range or default is declared for it, so
     * nothing here limits what setLogging accepts.
     */
    public final static String LOGGING = "logging";

    /**
     * The pmIn* counters are read-only here. Only getters are declared, and each returns int.
     */
    public final static String PM_IN_DISC_POLICY = "pmInDiscPolicy";

    public final static String PM_IN_PASSED_POLICY = "pmInPassedPolicy";

    public final static String PM_IN_ESP = "pmInEsp";

    /**
     * Label length stays within 0 to 128 characters. The empty default has length 0, so a new
     * object already meets the minimum.
     */
    public final static String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final String USER_LABEL_DEFAULT = "";

    /**
     * Operational state and availability status are read-only and come back as int codes. Their
     * values are not defined in this interface.
     */
    public final static String OPERATIONAL_STATE = "operationalState";

    public final static String AVAILABILITY_STATUS = "availabilityStatus";

    public final static String VID = "vid";
    public static final int VID_MIN = 0;
    /**
     * 4094 is the top of the 12-bit IEEE 802.1Q VLAN id space, because 4095 is reserved there. The
     * lower bound 0 is also accepted.
     */
    public static final int VID_MAX = 4094;
    /**
     * Default 1 lies inside 0..4094, so an interface created without a vid still passes the range
     * check.
     */
    public static final int VID_DEFAULT = 1;

    /**
     * vLan defaults to false while rps defaults to true. A new object therefore starts with vLan
     * off and rps on.
     */
    public final static String V_LAN = "vLan";
    public static final boolean V_LAN_DEFAULT = false;

    public final static String RPS = "rps";
    public static final boolean RPS_DEFAULT = true;

    public final static String MTU = "mtu";
    /**
     * 576 is the smallest datagram every IPv4 host must accept.
     */
    public static final int MTU_MIN = 576;
    public static final int MTU_MAX = 2018;
    /**
     * Default 1500 lies inside 576..2018. It is 924 above the minimum and 518 below the maximum.
     */
    public static final int MTU_DEFAULT = 1500;

    /**
     * The prefix length has a range but no default constant and no setter, only
     * getNetworkPrefixLength. As a worked number, /8 leaves 24 host bits and /30 leaves 2, which
     * is 4 addresses.
     */
    public final static String NETWORK_PREFIX_LENGTH = "networkPrefixLength";
    public static final int NETWORK_PREFIX_LENGTH_MIN = 8;
    public static final int NETWORK_PREFIX_LENGTH_MAX = 30;

    public final static String DEFAULT_ROUTER0 = "defaultRouter0";

    public final static String DEFAULT_ROUTER1 = "defaultRouter1";
    public static final String DEFAULT_ROUTER1_DEFAULT = "0.0.0.0";

    public final static String DEFAULT_ROUTER2 = "defaultRouter2";
    public static final String DEFAULT_ROUTER2_DEFAULT = "0.0.0.0";

    /**
     * There is one state per default router slot, 0 to 2. All three are read-only ints.
     */
    public final static String DEFAULT_ROUTER0_STATE = "defaultRouter0State";

    public final static String DEFAULT_ROUTER1_STATE = "defaultRouter1State";

    public final static String DEFAULT_ROUTER2_STATE = "defaultRouter2State";

    /**
     * Read-only int. No setter is declared.
     */
    public final static String DEFAULT_ROUTER_TRAFFIC = "defaultRouterTraffic";

    /**
     * The ping interval must stay within 3..100. Its default of 4 is one above the minimum.
     */
    public final static String DEFAULT_ROUTER_PING_INTERVAL = "defaultRouterPingInterval";
    public static final int DEFAULT_ROUTER_PING_INTERVAL_MIN = 3;
    public static final int DEFAULT_ROUTER_PING_INTERVAL_MAX = 100;
    public static final int DEFAULT_ROUTER_PING_INTERVAL_DEFAULT = 4;

    /**
     * The default equals the minimum of 3, so the default can only be raised, never lowered.
     */
    public final static String MAX_WAIT_FOR_PING_REPLY = "maxWaitForPingReply";
    public static final int MAX_WAIT_FOR_PING_REPLY_MIN = 3;
    public static final int MAX_WAIT_FOR_PING_REPLY_MAX = 100;
    public static final int MAX_WAIT_FOR_PING_REPLY_DEFAULT = 3;

    /**
     * Allowed range is 1..10, so zero failed pings is out of range. The default is 2.
     */
    public final static String MAX_NO_OF_FAILED_PINGS = "maxNoOfFailedPings";
    public static final int MAX_NO_OF_FAILED_PINGS_MIN = 1;
    public static final int MAX_NO_OF_FAILED_PINGS_MAX = 10;
    public static final int MAX_NO_OF_FAILED_PINGS_DEFAULT = 2;

    /**
     * Uses the same 1..10 range and default 2 as maxNoOfFailedPings, so both start symmetric.
     */
    public final static String NO_OF_PINGS_BEFORE_OK = "noOfPingsBeforeOk";
    public static final int NO_OF_PINGS_BEFORE_OK_MIN = 1;
    public static final int NO_OF_PINGS_BEFORE_OK_MAX = 10;
    public static final int NO_OF_PINGS_BEFORE_OK_DEFAULT = 2;

    /**
     * Allowed range is 1..3600, so zero is out of range. The default of 180 sits well inside it.
     */
    public final static String SWITCH_BACK_TIMER = "switchBackTimer";
    public static final int SWITCH_BACK_TIMER_MIN = 1;
    public static final int SWITCH_BACK_TIMER_MAX = 3600;
    public static final int SWITCH_BACK_TIMER_DEFAULT = 180;

    public final static String OWN_IP_ADDRESS_ACTIVE = "ownIpAddressActive";
    public static final String OWN_IP_ADDRESS_ACTIVE_DEFAULT = "0.0.0.0";

    public final static String OWN_IP_ADDRESS_PASSIVE = "ownIpAddressPassive";
    public static final String OWN_IP_ADDRESS_PASSIVE_DEFAULT = "0.0.0.0";

    /**
     * Read-only String. No setter is declared.
     */
    public final static String SUBNET = "subnet";

    /**
     * Objects reserving this interface come back as an array and cannot be set here.
     */
    public final static String RESERVED_BY = "reservedBy";

    /**
     * The pmIfStats* counters are read-only and returned as int.
     */
    public final static String PM_IF_STATS_IP_IN_RECEIVES = "pmIfStatsIpInReceives";

    public final static String PM_IF_STATS_IP_IN_HDR_ERRORS = "pmIfStatsIpInHdrErrors";

    public final static String PM_IF_STATS_IP_ADDR_ERRORS = "pmIfStatsIpAddrErrors";

    public final static String PM_IF_STATS_IP_IN_DISCARDS = "pmIfStatsIpInDiscards";

    public final static String PM_IF_STATS_IP_UNKNOWN_PROTOS = "pmIfStatsIpUnknownProtos";

    public final static String PM_IF_STATS_IP_OUT_REQUESTS = "pmIfStatsIpOutRequests";

    public final static String PM_IF_STATS_IP_OUT_DISCARDS = "pmIfStatsIpOutDiscards";

    /**
     * The Dot1q frame counters are read-only ints.
     */
    public final static String PM_DOT1Q_TP_VLAN_PORT_OUT_FRAMES = "pmDot1qTpVlanPortOutFrames";

    /**
     * trafficType is settable, unlike the counters around it. No range or default is declared for
     * it.
     */
    public final static String TRAFFIC_TYPE = "trafficType";

    public final static String PM_DOT1Q_TP_VLAN_PORT_IN_FRAMES = "pmDot1qTpVlanPortInFrames";

    /**
     * There is one failed-ping counter per default router slot, 0 to 2, matching the three router
     * attributes.
     */
    public final static String PM_NO_OF_FAILED_PINGS_DEFAULT_ROUTER0 = "pmNoOfFailedPingsDefaultRouter0";

    public final static String PM_NO_OF_FAILED_PINGS_DEFAULT_ROUTER1 = "pmNoOfFailedPingsDefaultRouter1";

    public final static String PM_NO_OF_FAILED_PINGS_DEFAULT_ROUTER2 = "pmNoOfFailedPingsDefaultRouter2";

    /**
     * Returned as String[] and read-only.
     */
    public final static String CURRENT_PM_REGISTER = "currentPmRegister";

    /* one-to-one association */
    public final static String VLAN_REF = "vlanRef";

    /* one-to-one association */
    public final static String ACCESS_CONTROL_LIST_REF = "accessControlListRef";

    /* one-to-one association */
    public final static String TRAFFIC_SCHEDULER_REF = "trafficSchedulerRef";

    /**
     * The HC counters are returned as long, unlike the int counters above. Narrowing one to int
     * breaks once it passes 2147483647.
     */
    public final static String PM_IP_IF_STATS_HCIN_OCTETS = "pmIpIfStatsHCInOctets";

    public final static String PM_IP_IF_STATS_HCOUT_OCTETS = "pmIpIfStatsHCOutOctets";

    public final static String PM_IP_IF_STATS_HCOUT_TRANSMITS = "pmIpIfStatsHCOutTransmits";

    public final static String PM_IP_IF_STATS_HCIN_RECEIVES = "pmIpIfStatsHCInReceives";

    /**
     * 
     * @return the value of LOGGING
      */
    int getLogging(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of LOGGING.
     * 
     * @param logging The value to set logging to.
     * 
     */
    void setLogging(int logging, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_IN_DISC_POLICY
      */
    int getPmInDiscPolicy(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_IN_PASSED_POLICY
      */
    int getPmInPassedPolicy(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_IN_ESP
      */
    int getPmInEsp(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of USER_LABEL
      */
    String getUserLabel(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of USER_LABEL.
     * 
     * @param userLabel The value to set userLabel to.
     * 
     */
    void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of OPERATIONAL_STATE
      */
    int getOperationalState(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of AVAILABILITY_STATUS
      */
    int getAvailabilityStatus(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of VID
      */
    int getVid(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of VID.
     * 
     * @param vid The value to set vid to.
     * 
     */
    void setVid(int vid, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of V_LAN
      */
    boolean getVLan(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of V_LAN.
     * 
     * @param vLan The value to set vLan to.
     * 
     */
    void setVLan(boolean vLan, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of RPS
      */
    boolean getRps(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of RPS.
     * 
     * @param rps The value to set rps to.
     * 
     */
    void setRps(boolean rps, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of MTU
      */
    int getMtu(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of MTU.
     * 
     * @param mtu The value to set mtu to.
     * 
     */
    void setMtu(int mtu, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of NETWORK_PREFIX_LENGTH
      */
    int getNetworkPrefixLength(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of DEFAULT_ROUTER0
      */
    String getDefaultRouter0(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of DEFAULT_ROUTER0.
     * 
     * @param defaultRouter0 The value to set defaultRouter0 to.
     * 
     */
    void setDefaultRouter0(String defaultRouter0, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of DEFAULT_ROUTER1
      */
    String getDefaultRouter1(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of DEFAULT_ROUTER1.
     * 
     * @param defaultRouter1 The value to set defaultRouter1 to.
     * 
     */
    void setDefaultRouter1(String defaultRouter1, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of DEFAULT_ROUTER2
      */
    String getDefaultRouter2(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of DEFAULT_ROUTER2.
     * 
     * @param defaultRouter2 The value to set defaultRouter2 to.
     * 
     */
    void setDefaultRouter2(String defaultRouter2, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of DEFAULT_ROUTER0_STATE
      */
    int getDefaultRouter0State(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of DEFAULT_ROUTER1_STATE
      */
    int getDefaultRouter1State(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of DEFAULT_ROUTER2_STATE
      */
    int getDefaultRouter2State(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of DEFAULT_ROUTER_TRAFFIC
      */
    int getDefaultRouterTraffic(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of DEFAULT_ROUTER_PING_INTERVAL
      */
    int getDefaultRouterPingInterval(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of DEFAULT_ROUTER_PING_INTERVAL.
     * 
     * @param defaultRouterPingInterval The value to set defaultRouterPingInterval to.
     * 
     */
    void setDefaultRouterPingInterval(int defaultRouterPingInterval, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of MAX_WAIT_FOR_PING_REPLY
      */
    int getMaxWaitForPingReply(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of MAX_WAIT_FOR_PING_REPLY.
     * 
     * @param maxWaitForPingReply The value to set maxWaitForPingReply to.
     * 
     */
    void setMaxWaitForPingReply(int maxWaitForPingReply, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of MAX_NO_OF_FAILED_PINGS
      */
    int getMaxNoOfFailedPings(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of MAX_NO_OF_FAILED_PINGS.
     * 
     * @param maxNoOfFailedPings The value to set maxNoOfFailedPings to.
     * 
     */
    void setMaxNoOfFailedPings(int maxNoOfFailedPings, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of NO_OF_PINGS_BEFORE_OK
      */
    int getNoOfPingsBeforeOk(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of NO_OF_PINGS_BEFORE_OK.
     * 
     * @param noOfPingsBeforeOk The value to set noOfPingsBeforeOk to.
     * 
     */
    void setNoOfPingsBeforeOk(int noOfPingsBeforeOk, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of SWITCH_BACK_TIMER
      */
    int getSwitchBackTimer(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of SWITCH_BACK_TIMER.
     * 
     * @param switchBackTimer The value to set switchBackTimer to.
     * 
     */
    void setSwitchBackTimer(int switchBackTimer, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of OWN_IP_ADDRESS_ACTIVE
      */
    String getOwnIpAddressActive(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of OWN_IP_ADDRESS_PASSIVE
      */
    String getOwnIpAddressPassive(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of SUBNET
      */
    String getSubnet(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the reference of RESERVED_BY
     */
    ManagedObject[] getReservedBy(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_IF_STATS_IP_IN_RECEIVES
      */
    int getPmIfStatsIpInReceives(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_IF_STATS_IP_IN_HDR_ERRORS
      */
    int getPmIfStatsIpInHdrErrors(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_IF_STATS_IP_ADDR_ERRORS
      */
    int getPmIfStatsIpAddrErrors(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_IF_STATS_IP_IN_DISCARDS
      */
    int getPmIfStatsIpInDiscards(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_IF_STATS_IP_UNKNOWN_PROTOS
      */
    int getPmIfStatsIpUnknownProtos(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_IF_STATS_IP_OUT_REQUESTS
      */
    int getPmIfStatsIpOutRequests(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_IF_STATS_IP_OUT_DISCARDS
      */
    int getPmIfStatsIpOutDiscards(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_DOT1Q_TP_VLAN_PORT_OUT_FRAMES
      */
    int getPmDot1qTpVlanPortOutFrames(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of TRAFFIC_TYPE
      */
    int getTrafficType(Coordinator tx) throws MoAccessException;


    /**
     * Sets the value of TRAFFIC_TYPE.
     * 
     * @param trafficType The value to set trafficType to.
     * 
     */
    void setTrafficType(int trafficType, Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_DOT1Q_TP_VLAN_PORT_IN_FRAMES
      */
    int getPmDot1qTpVlanPortInFrames(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_NO_OF_FAILED_PINGS_DEFAULT_ROUTER0
      */
    int getPmNoOfFailedPingsDefaultRouter0(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_NO_OF_FAILED_PINGS_DEFAULT_ROUTER1
      */
    int getPmNoOfFailedPingsDefaultRouter1(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_NO_OF_FAILED_PINGS_DEFAULT_ROUTER2
      */
    int getPmNoOfFailedPingsDefaultRouter2(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of CURRENT_PM_REGISTER
      */
    String[] getCurrentPmRegister(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the reference of VLAN_REF
     */
    ManagedObject getVlanRef(Coordinator tx) throws MoAccessException;

    /**
     * Sets the value of VLAN_REF.
     * 
     * @param VlanRef The value to set VlanRef to.
     * 
     */
    void setVlanRef(ManagedObject VlanRef, Coordinator tx) throws MoAccessException;

    /**
     * 
     * @return the reference of ACCESS_CONTROL_LIST_REF
     */
    ManagedObject getAccessControlListRef(Coordinator tx) throws MoAccessException;

    /**
     * Sets the value of ACCESS_CONTROL_LIST_REF.
     * 
     * @param AccessControlListRef The value to set AccessControlListRef to.
     * 
     */
    void setAccessControlListRef(ManagedObject AccessControlListRef, Coordinator tx) throws MoAccessException;

    /**
     * 
     * @return the reference of TRAFFIC_SCHEDULER_REF
     */
    ManagedObject getTrafficSchedulerRef(Coordinator tx) throws MoAccessException;

    /**
     * Sets the value of TRAFFIC_SCHEDULER_REF.
     * 
     * @param TrafficSchedulerRef The value to set TrafficSchedulerRef to.
     * 
     */
    void setTrafficSchedulerRef(ManagedObject TrafficSchedulerRef, Coordinator tx) throws MoAccessException;

    /**
     * 
     * @return the value of PM_IP_IF_STATS_HCIN_OCTETS
      */
    long getPmIpIfStatsHCInOctets(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_IP_IF_STATS_HCOUT_OCTETS
      */
    long getPmIpIfStatsHCOutOctets(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_IP_IF_STATS_HCOUT_TRANSMITS
      */
    long getPmIpIfStatsHCOutTransmits(Coordinator tx) throws MoAccessException;


    /**
     * 
     * @return the value of PM_IP_IF_STATS_HCIN_RECEIVES
      */
    long getPmIpIfStatsHCInReceives(Coordinator tx) throws MoAccessException;


}
