/*
 * Defines the integer signal numbers exchanged with the IP OAM FRO processes, and the FRO type
 * codes, as compile-time constants grouped by subsystem. Each group adds small offsets to a
 * private base. Most requests have their reply at the next offset. A value here must match what
 * the peer process sends and expects. Java inlines static final int constants into the classes
 * that use them, so changing one also means recompiling those classes.
 */
package se.elnolia.cello.ipoam.fropxy;

public class IpOamSigNo {

    /***************************
     ***		BASE SIGNALS		**
     **************************/
    private  static final int OSA_DNSCLIENT_FRO_SIGNAL_BASE = 66870; 
    /**
     * Bases are spaced so that the offsets used below keep each group apart. The IP common group
     * spans 66208 to 66227, IP RT 66272 to 66290, IP FRO 66304 to 66320, OSPF 66416 to 66450 and
     * IP system 66480 to 66487.
     */
    private  static final int OSA_IP_COMMON_BASE = 66208;
    private  static final int OSA_IP_RT_BASE = 66272;
    private  static final int OSA_IP_BASE = 66304;
    private  static final int OSA_IP_OSPF_BASE = 66416;
    private  static final int OSA_IP_SYSTEM_BASE = 66480;
    /**
     * DHCPR signals take offsets 0 to 7 of this base and DNS client signals take 9 to 16, so 66861
     * to 66877 hold both groups; a new offset here must avoid both ranges.
     */
    private  static final int OSA_IP_DHCPR_BASE = 66861; 

    /***************************
     ***		IP COMMON SIGNALS		**
     **************************/
    public  static final int OSA_IPLINK_CREATE_ETH_INTERFACE_REQ = OSA_IP_COMMON_BASE;
    public  static final int OSA_IPLINK_CREATE_ETH_INTERFACE_CONF = OSA_IP_COMMON_BASE+1;

    public  static final int OSA_IPLINK_DELETE_ETH_INTERFACE_REQ = OSA_IP_COMMON_BASE+2;
    public  static final int OSA_IPLINK_DELETE_ETH_INTERFACE_CONF = OSA_IP_COMMON_BASE+3;

    public  static final int OSA_IPLINK_CREATE_ATM_INTERFACE_REQ = OSA_IP_COMMON_BASE+4;
    public  static final int OSA_IPLINK_CREATE_ATM_INTERFACE_CONF = OSA_IP_COMMON_BASE+5;

    public  static final int OSA_IPLINK_DELETE_ATM_INTERFACE_REQ = OSA_IP_COMMON_BASE+6;
    public  static final int OSA_IPLINK_DELETE_ATM_INTERFACE_CONF = OSA_IP_COMMON_BASE+7;

    public  static final int OSA_IPLINK_SET_ATTRIBUTE_REQ = OSA_IP_COMMON_BASE+8;
    public  static final int OSA_IPLINK_SET_ATTRIBUTE_CONF = OSA_IP_COMMON_BASE+9;

    public  static final int OSA_IPLINK_GET_ATTRIBUTE_REQ = OSA_IP_COMMON_BASE+10;
    public  static final int OSA_IPLINK_GET_ATTRIBUTE_CONF = OSA_IP_COMMON_BASE+11;

    public  static final int OSA_ATMLINK_FAULT_IND = OSA_IP_COMMON_BASE+12;
    public  static final int OSA_ATMLINK_FAULT_CEASED_IND = OSA_IP_COMMON_BASE+13;

    public  static final int OSA_ATMLINK_NOTIF_SUBSCRIBE_REQ = OSA_IP_COMMON_BASE+14;

    public  static final int OSA_ETHLINK_EVENT_IND = OSA_IP_COMMON_BASE+15;

    /**
     * Offset 16 is skipped, so this is 66225, and the two that follow are 66226 and 66227.
     */
    public  static final int OSA_ETHLINK_NOTIF_SUBSCRIBE_REQ = OSA_IP_COMMON_BASE+17;

    public  static final int OSA_ATMLINK_EVENT_IND = OSA_IP_COMMON_BASE+18;

    public  static final int IPOM_ETHLINK_PAR_CHD = OSA_IP_COMMON_BASE+19;

    /***************************
     ***		IP FRO SIGNALS		**
     **************************/
    public  static final int OSA_IP_FRO_CREATE_REQ = OSA_IP_BASE;
    public  static final int OSA_IP_FRO_CREATE_RSP = OSA_IP_BASE+1;

    public  static final int OSA_IP_FRO_DELETE_REQ = OSA_IP_BASE+2;
    public  static final int OSA_IP_FRO_DELETE_RSP = OSA_IP_BASE+3;

    public  static final int OSA_IP_FRO_SET_REQ = OSA_IP_BASE+4;
    public  static final int OSA_IP_FRO_SET_RSP = OSA_IP_BASE+5;

    public  static final int OSA_IP_FRO_GET_REQ = OSA_IP_BASE+6;
    public  static final int OSA_IP_FRO_GET_RSP = OSA_IP_BASE+7;

    /**
     * Offsets 8 to 10 are not assigned in this class, so the fault indication is 66315.
     */
    public  static final int OSA_IP_FRO_FAULT_IND = OSA_IP_BASE+11;
    public  static final int OSA_IP_FRO_FAULT_CEASED_IND = OSA_IP_BASE+12;

    public  static final int OSA_IP_FRO_NOTIF_SUBSCRIBE_REQ = OSA_IP_BASE+13;

    public  static final int IPOM_IPFRO_PAR_CHD = OSA_IP_BASE + 14;
    /**
     * Here the request takes an odd offset, 66319, and its confirmation takes 66320, unlike the
     * even-request pattern above.
     */
    public  static final int IPOM_IP_FRO_CHANGE_LINK_STATE_REQ = OSA_IP_BASE+15;
    public  static final int IPOM_IP_FRO_CHANGE_LINK_STATE_CFM = OSA_IP_BASE+16;

    /***************************
     ***		IP SYSTEM FRO SIGNALS		**
     **************************/
    public  static final int OSA_IP_SYSTEM_FRO_CREATE_REQ = OSA_IP_SYSTEM_BASE;
    public  static final int OSA_IP_SYSTEM_FRO_CREATE_RSP = OSA_IP_SYSTEM_BASE+1;

    public  static final int OSA_IP_SYSTEM_FRO_DELETE_REQ = OSA_IP_SYSTEM_BASE+2;
    public  static final int OSA_IP_SYSTEM_FRO_DELETE_RSP = OSA_IP_SYSTEM_BASE+3;

    public  static final int OSA_IP_SYSTEM_FRO_PING_REQ = OSA_IP_SYSTEM_BASE+4;
    public  static final int OSA_IP_SYSTEM_FRO_PING_RSP = OSA_IP_SYSTEM_BASE+5;

    public  static final int OSA_IP_SYSTEM_FRO_TRACE_REQ = OSA_IP_SYSTEM_BASE+6;
    public  static final int OSA_IP_SYSTEM_FRO_TRACE_RSP = OSA_IP_SYSTEM_BASE+7;

    /***************************
     ***		IP RT FRO SIGNALS		**
     **************************/
    public  static final int OSA_IP_RT_FRO_CREATE_REQ = OSA_IP_RT_BASE;
    public  static final int OSA_IP_RT_FRO_CREATE_RSP = OSA_IP_RT_BASE+1;

    public  static final int OSA_IP_RT_FRO_DELETE_REQ = OSA_IP_RT_BASE+2;
    public  static final int OSA_IP_RT_FRO_DELETE_RSP = OSA_IP_RT_BASE+3;

    public  static final int OSA_IP_RT_FRO_ADD_ROUTE_REQ = OSA_IP_RT_BASE+4;
    public  static final int OSA_IP_RT_FRO_ADD_ROUTE_RSP = OSA_IP_RT_BASE+5;

    public  static final int OSA_IP_RT_FRO_DELETE_ROUTE_REQ = OSA_IP_RT_BASE+6;
    public  static final int OSA_IP_RT_FRO_DELETE_ROUTE_RSP = OSA_IP_RT_BASE+7;

    public  static final int OSA_IP_RT_FRO_LIST_ROUTE_REQ = OSA_IP_RT_BASE+8;
    public  static final int OSA_IP_RT_FRO_LIST_ROUTE_RSP = OSA_IP_RT_BASE+9;

    /**
     * Offsets 10 to 12 are skipped, so the GET request is 66285 and the SET response, the last of
     * the group, is 66290.
     */
    public  static final int IPOM_IP_RT_FRO_GET_REQ = OSA_IP_RT_BASE+13;
    public  static final int IPOM_IP_RT_FRO_GET_RSP = OSA_IP_RT_BASE+14;
    public  static final int IPOM_IP_RT_FRO_MODIFY_ROUTE_REQ = OSA_IP_RT_BASE+15;
    public  static final int IPOM_IP_RT_FRO_MODIFY_ROUTE_RSP = OSA_IP_RT_BASE+16;
    public  static final int IPOM_IP_RT_FRO_SET_REQ = OSA_IP_RT_BASE+17;
    public  static final int IPOM_IP_RT_FRO_SET_RSP = OSA_IP_RT_BASE+18;

    /***************************
     ***		DNS CLIENT FRO SIGNALS		**
     **************************/
    public  static final int OSA_DNS_CLIENT_FRO_CREATE_REQ = OSA_IP_DHCPR_BASE+9;
    public  static final int OSA_DNS_CLIENT_FRO_CREATE_RSP = OSA_IP_DHCPR_BASE+10;

    public  static final int OSA_DNS_CLIENT_FRO_DELETE_REQ = OSA_IP_DHCPR_BASE+11;
    public  static final int OSA_DNS_CLIENT_FRO_DELETE_RSP = OSA_IP_DHCPR_BASE+12;

    public  static final int OSA_DNS_CLIENT_FRO_SET_REQ = OSA_IP_DHCPR_BASE+13;
    public  static final int OSA_DNS_CLIENT_FRO_SET_RSP = OSA_IP_DHCPR_BASE+14;

    public  static final int OSA_DNS_CLIENT_FRO_GET_REQ = OSA_IP_DHCPR_BASE+15;
    public  static final int OSA_DNS_CLIENT_FRO_GET_RSP = OSA_IP_DHCPR_BASE+16;

    /***************************
     ***		OSA OSPF FRO SIGNALS		**
     **************************/
    public  static final int OSA_OSPF_CREATE_FRO_REQ = OSA_IP_OSPF_BASE;
    public  static final int OSA_OSPF_CREATE_FRO_RSP = OSA_IP_OSPF_BASE+1;

    public  static final int OSA_OSPF_ADD_IF_FRO_REQ = OSA_IP_OSPF_BASE+2;
    public  static final int OSA_OSPF_ADD_IF_FRO_RSP = OSA_IP_OSPF_BASE+3;

    public  static final int OSA_OSPF_ADD_AREA_FRO_REQ = OSA_IP_OSPF_BASE+4;
    public  static final int OSA_OSPF_ADD_AREA_FRO_RSP = OSA_IP_OSPF_BASE+5;

    public  static final int OSA_OSPF_GET_ATTR_REQ = OSA_IP_OSPF_BASE+6;
    public  static final int OSA_OSPF_GET_ATTR_RSP = OSA_IP_OSPF_BASE+7;

    public  static final int OSA_OSPF_SET_ATTR_REQ = OSA_IP_OSPF_BASE+12;
    public  static final int OSA_OSPF_SET_ATTR_RSP = OSA_IP_OSPF_BASE+13;

    /**
     * Offsets 18 to 27 cover deletes and area settings, and 28 and 29 are not assigned, so the
     * counters request below is 66446.
     */
    public  static final int OSA_OSPF_DEL_FRO_REQ = OSA_IP_OSPF_BASE+18;
    public  static final int OSA_OSPF_DEL_FRO_RSP = OSA_IP_OSPF_BASE+19;

    public  static final int OSA_OSPF_DEL_IF_FRO_REQ = OSA_IP_OSPF_BASE+20;
    public  static final int OSA_OSPF_DEL_IF_FRO_RSP = OSA_IP_OSPF_BASE+21;

    public  static final int OSA_OSPF_DEL_AREA_FRO_REQ = OSA_IP_OSPF_BASE+22;
    public  static final int OSA_OSPF_DEL_AREA_FRO_RSP = OSA_IP_OSPF_BASE+23;

    public  static final int OSA_OSPF_SET_IF_AREA_REQ = OSA_IP_OSPF_BASE+24;
    public  static final int OSA_OSPF_SET_IF_AREA_RSP = OSA_IP_OSPF_BASE+25;

    public  static final int OSA_OSPF_SET_AREA_RANGE_REQ = OSA_IP_OSPF_BASE+26;
    public  static final int OSA_OSPF_SET_AREA_RANGE_RSP = OSA_IP_OSPF_BASE+27;

    public  static final int OSA_OSPF_GET_COUNTERS_REQ = OSA_IP_OSPF_BASE+30;
    public  static final int OSA_OSPF_GET_COUNTERS_RSP = OSA_IP_OSPF_BASE+31;

    public  static final int OSA_OSPF_FAULT_IND = OSA_IP_OSPF_BASE+32;
    public  static final int OSA_OSPF_FAULT_CEASED_IND = OSA_IP_OSPF_BASE+33;

    public  static final int OSA_OSPF_NOTIF_SUBSCRIBE_REQ = OSA_IP_OSPF_BASE+34;

    public  static final int OSA_OSPF_IF_GET_ATTR_REQ = OSA_IP_OSPF_BASE+8;
    public  static final int OSA_OSPF_IF_GET_ATTR_RSP = OSA_IP_OSPF_BASE+9;

    public  static final int OSA_OSPF_IF_SET_ATTR_REQ = OSA_IP_OSPF_BASE+14;
    public  static final int OSA_OSPF_IF_SET_ATTR_RSP = OSA_IP_OSPF_BASE+15;

    public  static final int OSA_OSPF_AREA_GET_ATTR_REQ = OSA_IP_OSPF_BASE+10;
    public  static final int OSA_OSPF_AREA_GET_ATTR_RSP = OSA_IP_OSPF_BASE+11;

    public  static final int OSA_OSPF_AREA_SET_ATTR_REQ = OSA_IP_OSPF_BASE+16;
    public  static final int OSA_OSPF_AREA_SET_ATTR_RSP = OSA_IP_OSPF_BASE+17;

    /***************************
     ***		DHCPR FRO SIGNALS		**
     **************************/
    public  static final int OSA_DHCPR_FRO_CREATE_REQ = OSA_IP_DHCPR_BASE;
    public  static final int OSA_DHCPR_FRO_CREATE_CFM = OSA_IP_DHCPR_BASE+1;

    public  static final int OSA_DHCPR_FRO_DELETE_REQ = OSA_IP_DHCPR_BASE+2;
    public  static final int OSA_DHCPR_FRO_DELETE_CFM = OSA_IP_DHCPR_BASE+3;

    public  static final int OSA_DHCPR_FRO_SET_ATTRIBUTE_REQ = OSA_IP_DHCPR_BASE+4;
    public  static final int OSA_DHCPR_FRO_SET_ATTRIBUTE_RSP = OSA_IP_DHCPR_BASE+5;

    public  static final int OSA_DHCPR_FRO_GET_ATTRIBUTE_REQ = OSA_IP_DHCPR_BASE+6;
    public  static final int OSA_DHCPR_FRO_GET_ATTRIBUTE_RSP = OSA_IP_DHCPR_BASE+7;

    /* FRO TYPES FOR IP OAM */
    public  static final int IPOM_FRO_TYPE_BASE = 3072;
    public  static final int FRO_TYPE_ATMLINK = IPOM_FRO_TYPE_BASE;
    public  static final int FRO_TYPE_ETHLINK = IPOM_FRO_TYPE_BASE+1;
    public  static final int FRO_TYPE_IP_RT = IPOM_FRO_TYPE_BASE+2;
    public  static final int FRO_TYPE_IP = IPOM_FRO_TYPE_BASE+3;
    /**
     * OSPF is the last type, 3072+4 = 3076; a new type would take 3077 to keep the sequence
     * contiguous.
     */
    public  static final int FRO_TYPE_OSPF = IPOM_FRO_TYPE_BASE+4;
}
