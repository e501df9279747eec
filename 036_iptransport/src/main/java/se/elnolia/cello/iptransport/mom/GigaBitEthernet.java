/*
 * Declares the contract for a managed object whose attributes are mostly split into Link1 and
 * Link2 variants: a state, a MAC address and a set of traffic counters for each. Shared settings
 * cover the primary link, switch-back, timers, speed and duplex, and priority-bit mapping. String
 * constants hold the attribute names that match each getter and setter, and int or boolean
 * constants hold the bounds and defaults for several of them. Every method takes a Coordinator and
 * may throw MoAccessException, so a caller needs a Coordinator in hand before any read or write.
 * Thirteen attributes have setters, and the rest are read-only here.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Each String constant names an attribute whose getter or setter shares its stem, for example
 * SWITCH_BACK_TIMER with getSwitchBackTimer and setSwitchBackTimer. MIN, MAX and DEFAULT constants
 * with the same prefix give the bounds for that attribute.
 */
public interface GigaBitEthernet {

	/**
	 * TYPE_NAME names the object type rather than an attribute, and the Id constant below has no
	 * getter in this interface.
	 */
	public static final String TYPE_NAME = "GigaBitEthernet";

	public static final String GIGA_BIT_ETHERNET_ID = "GigaBitEthernetId";

	public static final String USER_LABEL = "userLabel";

	/**
	 * Label length bounds run from 0 to 128 inclusive. A 129-character label lies outside the
	 * declared range.
	 */
	public static final int USER_LABEL_MAX_LENGTH = 128;

	public static final int USER_LABEL_MIN_LENGTH = 0;

	public static final String USER_LABEL_DEFAULT = "";

	public static final String OPERATIONAL_STATE = "operationalState";

	public static final String AVAILABILITY_STATUS = "availabilityStatus";

	public static final String ADMINISTRATIVE_STATE = "administrativeState";

	public static final String LINK1_STATE = "link1State";

	public static final String LINK2_STATE = "link2State";

	public static final String DSCP_PBIT_MAP = "dscpPbitMap";

	public static final String MAC_ADDRESS_LINK1 = "macAddressLink1";

	public static final String MAC_ADDRESS_LINK2 = "macAddressLink2";

	public static final String FRAME_FORMAT = "frameFormat";

	public static final String PRIMARY_LINK = "primaryLink";

	public static final String ACTIVE_LINK = "activeLink";

	public static final String AUTO_NEGOTIATION = "autoNegotiation";

	/**
	 * Boolean defaults exist only for autoNegotiation, protectiveMode, masterMode and
	 * defRoutersLinkSwitch. Of these four, only defRoutersLinkSwitch defaults to false.
	 */
	public static final boolean AUTO_NEGOTIATION_DEFAULT = true;

	public static final String PROTECTIVE_MODE = "protectiveMode";

	public static final boolean PROTECTIVE_MODE_DEFAULT = true;

	public static final String SWITCH_BACK_TIMER = "switchBackTimer";

	/**
	 * switchBackTimer is bounded 0 to 3600 inclusive, and its default of 30 lies inside that
	 * range. The interface states no unit for it.
	 */
	public static final int SWITCH_BACK_TIMER_MIN = 0;

	public static final int SWITCH_BACK_TIMER_MAX = 3600;

	public static final int SWITCH_BACK_TIMER_DEFAULT = 30;

	/**
	 * Octet counts for link 1 come as separate Lo and Hi int attributes for each direction, so
	 * four getters cover inbound and outbound octets. Nothing here combines the two parts, so a
	 * caller wanting a single figure must read both.
	 */
	public static final String PM_IF_IN_OCTETS_LINK1_LO = "pmIfInOctetsLink1Lo";

	public static final String PM_IF_OUT_OCTETS_LINK1_LO = "pmIfOutOctetsLink1Lo";

	public static final String PM_IF_IN_OCTETS_LINK1_HI = "pmIfInOctetsLink1Hi";

	public static final String PM_IF_OUT_OCTETS_LINK1_HI = "pmIfOutOctetsLink1Hi";

	public static final String PM_IF_IN_UNKNOWN_PROTOS_LINK1 = "pmIfInUnknownProtosLink1";

	public static final String PM_IF_IN_ERRORS_LINK1 = "pmIfInErrorsLink1";

	public static final String PM_IF_OUT_ERRORS_LINK1 = "pmIfOutErrorsLink1";

	public static final String PM_IF_IN_UCAST_PKTS_LINK1 = "pmIfInUcastPktsLink1";

	public static final String PM_IF_IN_DISCARDS_LINK1 = "pmIfInDiscardsLink1";

	public static final String PM_IF_OUT_UCAST_PKTS_LINK1 = "pmIfOutUcastPktsLink1";

	public static final String PM_IF_OUT_DISCARDS_LINK1 = "pmIfOutDiscardsLink1";

	public static final String PM_IF_IN_MULTICAST_PKTS_LINK1 = "pmIfInMulticastPktsLink1";

	public static final String PM_IF_IN_BROADCAST_PKTS_LINK1 = "pmIfInBroadcastPktsLink1";

	public static final String PM_IF_OUT_MULTICAST_PKTS_LINK1 = "pmIfOutMulticastPktsLink1";

	public static final String PM_IF_OUT_BROADCAST_PKTS_LINK1 = "pmIfOutBroadcastPktsLink1";

	/**
	 * This is the last of the sixteen link-1 counters. The same sixteen names repeat for link 2
	 * below, except that the link-2 inbound unicast counter is declared further down.
	 */
	public static final String PM_DOT1Q_TP_VLAN_PORT_IN_DISCARDS_LINK1 = "pmDot1qTpVlanPortInDiscardsLink1";

	public static final String PM_IF_IN_OCTETS_LINK2_LO = "pmIfInOctetsLink2Lo";

	public static final String PM_IF_OUT_OCTETS_LINK2_LO = "pmIfOutOctetsLink2Lo";

	public static final String PM_IF_IN_OCTETS_LINK2_HI = "pmIfInOctetsLink2Hi";

	public static final String PM_IF_OUT_OCTETS_LINK2_HI = "pmIfOutOctetsLink2Hi";

	public static final String PM_IF_IN_UNKNOWN_PROTOS_LINK2 = "pmIfInUnknownProtosLink2";

	public static final String PM_IF_IN_ERRORS_LINK2 = "pmIfInErrorsLink2";

	public static final String PM_IF_OUT_ERRORS_LINK2 = "pmIfOutErrorsLink2";

	public static final String PM_IF_IN_DISCARDS_LINK2 = "pmIfInDiscardsLink2";

	public static final String PM_IF_OUT_UCAST_PKTS_LINK2 = "pmIfOutUcastPktsLink2";

	public static final String PM_IF_OUT_DISCARDS_LINK2 = "pmIfOutDiscardsLink2";

	public static final String PM_IF_IN_MULTICAST_PKTS_LINK2 = "pmIfInMulticastPktsLink2";

	public static final String PM_IF_IN_BROADCAST_PKTS_LINK2 = "pmIfInBroadcastPktsLink2";

	public static final String PM_IF_OUT_MULTICAST_PKTS_LINK2 = "pmIfOutMulticastPktsLink2";

	public static final String PM_IF_OUT_BROADCAST_PKTS_LINK2 = "pmIfOutBroadcastPktsLink2";

	public static final String PM_DOT1Q_TP_VLAN_PORT_IN_DISCARDS_LINK2 = "pmDot1qTpVlanPortInDiscardsLink2";

	/**
	 * shutDownTimeout is bounded 0 to 100000 with a default of 1800. The interface states no unit
	 * for it.
	 */
	public static final String SHUT_DOWN_TIMEOUT = "shutDownTimeout";

	public static final int SHUT_DOWN_TIMEOUT_MIN = 0;

	public static final int SHUT_DOWN_TIMEOUT_MAX = 100000;

	public static final int SHUT_DOWN_TIMEOUT_DEFAULT = 1800;

	/**
	 * statePropagationDelay is bounded 0 to 100 with a default of 25, and setStatePropagationDelay
	 * is its writer.
	 */
	public static final String STATE_PROPAGATION_DELAY = "statePropagationDelay";

	public static final int STATE_PROPAGATION_DELAY_MIN = 0;

	public static final int STATE_PROPAGATION_DELAY_MAX = 100;

	public static final int STATE_PROPAGATION_DELAY_DEFAULT = 25;

	public static final String CURRENT_PM_REGISTER = "currentPmRegister";

	/**
	 * linkType has a getter only. Its int values are not enumerated by any constant here.
	 */
	public static final String LINK_TYPE = "linkType";

	/**
	 * This link-2 inbound unicast attribute sits apart from the other link-2 counters. Its getter
	 * also sits apart, after getLinkType, so searching the link-2 block alone misses it.
	 */
	public static final String PM_IF_IN_UCAST_PKTS_LINK2 = "pmIfInUcastPktsLink2";

	public static final String SFP_INFORMATION = "sfpInformation";

	public static final String SFP_PORT = "sfpPort";

	/**
	 * portNo allows 1, 2 or 3, with a default of 1. It is read-only in this interface, so no
	 * setter here applies these bounds.
	 */
	public static final String PORT_NO = "portNo";

	public static final int PORT_NO_MIN = 1;

	public static final int PORT_NO_MAX = 3;

	public static final int PORT_NO_DEFAULT = 1;

	public static final String ACTUAL_SPEED_DUPLEX = "actualSpeedDuplex";

	public static final String RESERVED_BY = "reservedBy";

	public static final String CONFIGURED_SPEED_DUPLEX = "configuredSpeedDuplex";

	public static final String MASTER_MODE = "masterMode";

	public static final boolean MASTER_MODE_DEFAULT = true;

	public static final String DEF_ROUTERS_LINK_SWITCH = "defRoutersLinkSwitch";

	public static final boolean DEF_ROUTERS_LINK_SWITCH_DEFAULT = false;

	/**
	 * configPbitArp spans 0 to 7, eight values in all, and defaults to 6. setConfigPbitArp is its
	 * writer.
	 */
	public static final String CONFIG_PBIT_ARP = "configPbitArp";

	public static final int CONFIG_PBIT_ARP_MIN = 0;

	public static final int CONFIG_PBIT_ARP_MAX = 7;

	public static final int CONFIG_PBIT_ARP_DEFAULT = 6;

	/**
	 * Getters and setters share one shape: a setter takes the value first and the Coordinator
	 * last, and any failure surfaces as MoAccessException rather than as a return value.
	 */
	public String getUserLabel(Coordinator coordinator) throws MoAccessException;

	public void setUserLabel(String value, Coordinator coordinator) throws MoAccessException;

	public int getOperationalState(Coordinator coordinator) throws MoAccessException;

	public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

	public int getAdministrativeState(Coordinator coordinator) throws MoAccessException;

	public void setAdministrativeState(int value, Coordinator coordinator) throws MoAccessException;

	public int getLink1State(Coordinator coordinator) throws MoAccessException;

	public int getLink2State(Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns the DSCP-to-pbit map as an array of Struct entries. There is no setter for this
	 * attribute; actionSetDscpPbit is the only method that takes a dscp and pbit pair.
	 */
	public Struct[] getDscpPbitMap(Coordinator coordinator) throws MoAccessException;

	public String getMacAddressLink1(Coordinator coordinator) throws MoAccessException;

	public String getMacAddressLink2(Coordinator coordinator) throws MoAccessException;

	/**
	 * frameFormat and primaryLink are int attributes with both getters and setters, but no bounds
	 * or default constants are declared for them.
	 */
	public int getFrameFormat(Coordinator coordinator) throws MoAccessException;

	public void setFrameFormat(int value, Coordinator coordinator) throws MoAccessException;

	public int getPrimaryLink(Coordinator coordinator) throws MoAccessException;

	public void setPrimaryLink(int value, Coordinator coordinator) throws MoAccessException;

	/**
	 * activeLink has a getter only, unlike primaryLink above, which is writable.
	 */
	public int getActiveLink(Coordinator coordinator) throws MoAccessException;

	public boolean getAutoNegotiation(Coordinator coordinator) throws MoAccessException;

	public void setAutoNegotiation(boolean value, Coordinator coordinator) throws MoAccessException;

	public boolean getProtectiveMode(Coordinator coordinator) throws MoAccessException;

	public void setProtectiveMode(boolean value, Coordinator coordinator) throws MoAccessException;

	public int getSwitchBackTimer(Coordinator coordinator) throws MoAccessException;

	public void setSwitchBackTimer(int value, Coordinator coordinator) throws MoAccessException;

	public int getPmIfInOctetsLink1Lo(Coordinator coordinator) throws MoAccessException;

	public int getPmIfOutOctetsLink1Lo(Coordinator coordinator) throws MoAccessException;

	public int getPmIfInOctetsLink1Hi(Coordinator coordinator) throws MoAccessException;

	public int getPmIfOutOctetsLink1Hi(Coordinator coordinator) throws MoAccessException;

	public int getPmIfInUnknownProtosLink1(Coordinator coordinator) throws MoAccessException;

	public int getPmIfInErrorsLink1(Coordinator coordinator) throws MoAccessException;

	public int getPmIfOutErrorsLink1(Coordinator coordinator) throws MoAccessException;

	public int getPmIfInUcastPktsLink1(Coordinator coordinator) throws MoAccessException;

	public int getPmIfInDiscardsLink1(Coordinator coordinator) throws MoAccessException;

	public int getPmIfOutUcastPktsLink1(Coordinator coordinator) throws MoAccessException;

	public int getPmIfOutDiscardsLink1(Coordinator coordinator) throws MoAccessException;

	public int getPmIfInMulticastPktsLink1(Coordinator coordinator) throws MoAccessException;

	public int getPmIfInBroadcastPktsLink1(Coordinator coordinator) throws MoAccessException;

	public int getPmIfOutMulticastPktsLink1(Coordinator coordinator) throws MoAccessException;

	public int getPmIfOutBroadcastPktsLink1(Coordinator coordinator) throws MoAccessException;

	public int getPmDot1qTpVlanPortInDiscardsLink1(Coordinator coordinator) throws MoAccessException;

	public int getPmIfInOctetsLink2Lo(Coordinator coordinator) throws MoAccessException;

	public int getPmIfOutOctetsLink2Lo(Coordinator coordinator) throws MoAccessException;

	public int getPmIfInOctetsLink2Hi(Coordinator coordinator) throws MoAccessException;

	public int getPmIfOutOctetsLink2Hi(Coordinator coordinator) throws MoAccessException;

	public int getPmIfInUnknownProtosLink2(Coordinator coordinator) throws MoAccessException;

	public int getPmIfInErrorsLink2(Coordinator coordinator) throws MoAccessException;

	public int getPmIfOutErrorsLink2(Coordinator coordinator) throws MoAccessException;

	public int getPmIfInDiscardsLink2(Coordinator coordinator) throws MoAccessException;

	public int getPmIfOutUcastPktsLink2(Coordinator coordinator) throws MoAccessException;

	public int getPmIfOutDiscardsLink2(Coordinator coordinator) throws MoAccessException;

	public int getPmIfInMulticastPktsLink2(Coordinator coordinator) throws MoAccessException;

	public int getPmIfInBroadcastPktsLink2(Coordinator coordinator) throws MoAccessException;

	public int getPmIfOutMulticastPktsLink2(Coordinator coordinator) throws MoAccessException;

	public int getPmIfOutBroadcastPktsLink2(Coordinator coordinator) throws MoAccessException;

	public int getPmDot1qTpVlanPortInDiscardsLink2(Coordinator coordinator) throws MoAccessException;

	public int getShutDownTimeout(Coordinator coordinator) throws MoAccessException;

	public void setShutDownTimeout(int value, Coordinator coordinator) throws MoAccessException;

	public int getStatePropagationDelay(Coordinator coordinator) throws MoAccessException;

	public void setStatePropagationDelay(int value, Coordinator coordinator) throws MoAccessException;

	/**
	 * currentPmRegister comes back as a String array whose contents are not typed further here.
	 */
	public String [] getCurrentPmRegister(Coordinator coordinator) throws MoAccessException;

	public int getLinkType(Coordinator coordinator) throws MoAccessException;

	public int getPmIfInUcastPktsLink2(Coordinator coordinator) throws MoAccessException;

	/**
	 * SFP information is a single Struct and sfpPort is a boolean; both are read-only in this
	 * interface.
	 */
	public Struct getSfpInformation(Coordinator coordinator) throws MoAccessException;

	public boolean getSfpPort(Coordinator coordinator) throws MoAccessException;

	public int getPortNo(Coordinator coordinator) throws MoAccessException;

	public int getActualSpeedDuplex(Coordinator coordinator) throws MoAccessException;

	/**
	 * reservedBy returns ManagedObject references rather than attribute values or names, and has
	 * no setter.
	 */
	public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

	public int getConfiguredSpeedDuplex(Coordinator coordinator) throws MoAccessException;

	/**
	 * configuredSpeedDuplex is writable, while actualSpeedDuplex above has only a getter. No
	 * bounds constants are declared for either.
	 */
	public void setConfiguredSpeedDuplex(int value, Coordinator coordinator) throws MoAccessException;

	public boolean getMasterMode(Coordinator coordinator) throws MoAccessException;

	public void setMasterMode(boolean value, Coordinator coordinator) throws MoAccessException;

	public boolean getDefRoutersLinkSwitch(Coordinator coordinator) throws MoAccessException;

	public void setDefRoutersLinkSwitch(boolean value, Coordinator coordinator) throws MoAccessException;

	public int getConfigPbitArp(Coordinator coordinator) throws MoAccessException;

	public void setConfigPbitArp(int value, Coordinator coordinator) throws MoAccessException;

	/**
	 * Takes a dscp and a pbit together in one call. No bounds constants are declared for either
	 * argument, so any range checking belongs to the implementation.
	 */
	public void actionSetDscpPbit(int dscp, int pbit, Coordinator coordinator) throws MoAccessException;

}
