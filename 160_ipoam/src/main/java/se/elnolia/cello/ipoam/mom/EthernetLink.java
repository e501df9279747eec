/*
 * Describes the EthernetLink managed object as a layer of named constants plus an accessor
 * contract. String constants are the attribute keys, paired with MIN, MAX, DEFAULT or length
 * constants where a range is declared. Methods read or write each attribute; every one takes the
 * Coordinator that scopes the access and can fail with MoAccessException. Most attributes are
 * read-only, including all counters. ipAddress and subnetMask have no setter and change together
 * through actionAssignAllIpAddresses, while broadcastAddress can be set alone or through that
 * action.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface EthernetLink {
	String TYPE_NAME = "EthernetLink";

	/**
	 * Key of the naming attribute. It starts upper-case, unlike the lower camel case attribute
	 * keys below, so lookups must keep the case exactly as written. No accessor is declared for
	 * it.
	 */
	String ETHERNET_LINK_ID = "EthernetLinkId";

	String INTERFACE_NAME = "interfaceName";

	String USER_LABEL = "userLabel";
	/**
	 * Length bounds for userLabel; a minimum of 0 together with the empty default means a label of
	 * length 0 is a valid value.
	 */
	int USER_LABEL_MAX_LENGTH = 128;
	int USER_LABEL_MIN_LENGTH = 0;
	String USER_LABEL_DEFAULT = "";

	String IP_ADDRESS = "ipAddress";
	/**
	 * Empty-string default for ipAddress; no defaults are declared for subnetMask or
	 * broadcastAddress.
	 */
	String IP_ADDRESS_DEFAULT = "";

	String SUBNET_MASK = "subnetMask";

	String BROADCAST_ADDRESS = "broadcastAddress";

	String MTU_SIZE = "mtuSize";
	/**
	 * MTU bounds are 576 to 9000, and the default of 1500 lies inside that range. IpAtmLink
	 * declares the same minimum and default but a maximum of 2040, so a value such as 9000, valid
	 * here, falls outside the ATM range.
	 */
	int MTU_SIZE_MIN = 576;
	int MTU_SIZE_MAX = 9000;
	int MTU_SIZE_DEFAULT = 1500;

	String METRIC = "metric";
	/**
	 * Metric bounds are 1 to 32767, and the default 1 is the lowest allowed value. 32767 is
	 * Short.MAX_VALUE, so any in-range metric also fits a signed 16-bit field.
	 */
	int METRIC_MIN = 1;
	int METRIC_MAX = 32767;
	int METRIC_DEFAULT = 1;

	/**
	 * Keys of attributes that have getters only in this interface.
	 */
	String OPERATIONAL_STATE = "operationalState";
	String MAC_ADDRESS = "macAddress";
	String RESERVED_BY = "reservedBy";
	String AVAILABILITY_STATUS = "availabilityStatus";

	/**
	 * Interface packet counter keys; their getters return int and none has a setter.
	 */
	String PM_NO_OF_IF_IN_UCAST_PKTS = "pmNoOfIfInUcastPkts";
	String PM_NO_OF_IF_IN_NUCAST_PKTS = "pmNoOfIfInNUcastPkts";
	String PM_NO_OF_IF_OUT_UCAST_PKTS = "pmNoOfIfOutUcastPkts";
	String PM_NO_OF_IF_IN_ERRORS = "pmNoOfIfInErrors";
	String PM_NO_OF_IF_IN_DISCARDS = "pmNoOfIfInDiscards";
	String PM_NO_OF_IF_OUT_NUCAST_PKTS = "pmNoOfIfOutNUcastPkts";
	String PM_NO_OF_IF_OUT_DISCARDS = "pmNoOfIfOutDiscards";

	/**
	 * activeMau is read as a single ManagedObject, availableMaus as an array of them.
	 */
	String ACTIVE_MAU = "activeMau";
	String AVAILABLE_MAUS = "availableMaus";

	/**
	 * Address list keys; both lists are read and written as Struct arrays, and each setter takes
	 * the whole array.
	 */
	String IPV4_ADDRESSES = "ipv4Addresses";

	String IPV6_ADDRESSES = "ipv6Addresses";

	/**
	 * IP-level interface statistic keys, each exposed through a read-only int getter.
	 */
	String PM_IP_IF_STATS_IN_OCTETS = "pmIpIfStatsInOctets";
	String PM_IP_IF_STATS_IN_RECEIVES = "pmIpIfStatsInReceives";
	String PM_IP_IF_STATS_OUT_OCTETS = "pmIpIfStatsOutOctets";
	String PM_IP_IF_STATS_OUT_TRANSMITS = "pmIpIfStatsOutTransmits";
	String PM_IP_IF_STATS_IN_HDR_ERRORS = "pmIpIfStatsInHdrErrors";
	String PM_IP_IF_STATS_IN_ADDR_ERRORS = "pmIpIfStatsInAddrErrors";
	String PM_IP_IF_STATS_IN_UNKNOWN_PROTOS = "pmIpIfStatsInUnknownProtos";
	String PM_IP_IF_STATS_REASM_REQDS = "pmIpIfStatsReasmReqds";
	String PM_IP_IF_STATS_REASM_FAILS = "pmIpIfStatsReasmFails";
	String PM_IP_IF_STATS_IN_DISCARDS = "pmIpIfStatsInDiscards";
	String PM_IP_IF_STATS_OUT_DISCARDS = "pmIpIfStatsOutDiscards";
	String PM_IP_IF_STATS_OUT_FRAG_CREATES = "pmIpIfStatsOutFragCreates";

	public String getInterfaceName(final Coordinator coordinator) throws MoAccessException;

	public String getUserLabel(final Coordinator coordinator) throws MoAccessException;

	public void setUserLabel(String userLabel, final Coordinator coordinator) throws MoAccessException;

	public String getIpAddress(final Coordinator coordinator) throws MoAccessException;

	public String getSubnetMask(final Coordinator coordinator) throws MoAccessException;

	public String getBroadcastAddress(final Coordinator coordinator) throws MoAccessException;

	/**
	 * Sets broadcastAddress on its own, whereas ipAddress and subnetMask have no setter and go
	 * through the assign action.
	 */
	public void setBroadcastAddress(String broadcastAddress, final Coordinator coordinator) throws MoAccessException;

	public int getMtuSize(final Coordinator coordinator) throws MoAccessException;

	public void setMtuSize(int mtuSize, final Coordinator coordinator) throws MoAccessException;

	public int getMetric(final Coordinator coordinator) throws MoAccessException;

	public void setMetric(int metric, final Coordinator coordinator) throws MoAccessException;

	public int getOperationalState(final Coordinator coordinator) throws MoAccessException;

	public String getMacAddress(final Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns an array here, whereas Ip and IpAtmLink declare reservedBy as a single
	 * ManagedObject.
	 */
	public ManagedObject[] getReservedBy(final Coordinator coordinator) throws MoAccessException;

	public int getAvailabilityStatus(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIfInUcastPkts(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIfInNUcastPkts(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIfOutUcastPkts(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIfInErrors(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIfInDiscards(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIfOutNUcastPkts(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIfOutDiscards(final Coordinator coordinator) throws MoAccessException;

	public ManagedObject getActiveMau(final Coordinator coordinator) throws MoAccessException;

	public ManagedObject[] getAvailableMaus(final Coordinator coordinator) throws MoAccessException;

	public Struct[] getIpv4Addresses(final Coordinator coordinator) throws MoAccessException;

	/**
	 * Takes the full IPv4 list as one Struct array, the same type the getter returns.
	 */
	public void setIpv4Addresses(Struct[] ipv4Addresses, final Coordinator coordinator) throws MoAccessException;

	public Struct[] getIpv6Addresses(final Coordinator coordinator) throws MoAccessException;

	public void setIpv6Addresses(Struct[] ipv6Addresses, final Coordinator coordinator) throws MoAccessException;

	public int getPmIpIfStatsInOctets(final Coordinator coordinator) throws MoAccessException;

	public int getPmIpIfStatsInReceives(final Coordinator coordinator) throws MoAccessException;

	public int getPmIpIfStatsOutOctets(final Coordinator coordinator) throws MoAccessException;

	public int getPmIpIfStatsOutTransmits(final Coordinator coordinator) throws MoAccessException;

	public int getPmIpIfStatsInHdrErrors(final Coordinator coordinator) throws MoAccessException;

	public int getPmIpIfStatsInAddrErrors(final Coordinator coordinator) throws MoAccessException;

	public int getPmIpIfStatsInUnknownProtos(final Coordinator coordinator) throws MoAccessException;

	public int getPmIpIfStatsReasmReqds(final Coordinator coordinator) throws MoAccessException;

	public int getPmIpIfStatsReasmFails(final Coordinator coordinator) throws MoAccessException;

	public int getPmIpIfStatsInDiscards(final Coordinator coordinator) throws MoAccessException;

	public int getPmIpIfStatsOutDiscards(final Coordinator coordinator) throws MoAccessException;

	public int getPmIpIfStatsOutFragCreates(final Coordinator coordinator) throws MoAccessException;

	/** to assign IP-Address for the Ethernet link. */
	public void actionAssignAllIpAddresses(String ipAddress, String subnetmask, String broadCastAddress, final Coordinator coordinator)
			throws MoAccessException;

}
