/*
 * Defines the Ip managed object's contract: attribute key strings, their declared ranges and
 * defaults, and Coordinator-scoped accessors for most of them, each able to throw
 * MoAccessException. It covers resolver settings, node interface naming, transport timers and the
 * counters, which are read-only. Beyond attributes, two actions enable or disable a link
 * identified by a name string. The range constants are declared data only; nothing in this
 * interface applies them to the values passed to the setters.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * MO definition for the IP MO.
 */
public interface Ip {
	String TYPE_NAME = "Ip";

	/**
	 * Key for the DNS server list, which is read and written as a whole String array.
	 */
	String DNS_SERVER_ADDRESSES = "dnsServerAddresses";

	/**
	 * Naming attribute key. Unlike the other keys it begins upper-case, and no accessor is
	 * declared for it.
	 */
	String IP_ID = "IpId";

	String USER_LABEL = "userLabel";
	/**
	 * Label length 0 to 128 with an empty default, the same bounds that EthernetLink, IpAtmLink
	 * and Dhcp declare.
	 */
	int USER_LABEL_MAX_LENGTH = 128;
	int USER_LABEL_MIN_LENGTH = 0;
	String USER_LABEL_DEFAULT = "";

	/**
	 * Working mode has neither bounds nor a default here; the getter and setter pass it as a plain
	 * int.
	 */
	String WORKING_MODE = "workingMode";

	String RETRANS_INTERVAL = "retransInterval";
	/**
	 * Retransmission interval 0 to 255, default 4; the range is exactly what an unsigned byte
	 * holds.
	 */
	int RETRANS_INTERVAL_MIN = 0;
	int RETRANS_INTERVAL_MAX = 255;
	int RETRANS_INTERVAL_DEFAULT = 4;

	String NO_OF_RETRANS = "noOfRetrans";
	/**
	 * The retry count shares the 0 to 255 range and defaults to 5.
	 */
	int NO_OF_RETRANS_MIN = 0;
	int NO_OF_RETRANS_MAX = 255;
	int NO_OF_RETRANS_DEFAULT = 5;

	String IS_RECURSIVE_SEARCH = "isRecursiveSearch";
	/**
	 * Resolver flag defaults: recursive search and sub-domain name are on, default domain name is
	 * off.
	 */
	boolean IS_RECURSIVE_SEARCH_DEFAULT = true;

	String IS_SUB_DOMAIN_NAME = "isSubDomainName";
	boolean IS_SUB_DOMAIN_NAME_DEFAULT = true;

	String IS_DEF_DOMAIN_NAME = "isDefDomainName";
	boolean IS_DEF_DOMAIN_NAME_DEFAULT = false;

	String DEF_DOMAIN_NAME = "defDomainName";
	/**
	 * Default domain name length is 0 to 255, and the name is empty by default.
	 */
	int DEF_DOMAIN_NAME_MAX_LENGTH = 255;
	int DEF_DOMAIN_NAME_MIN_LENGTH = 0;
	String DEF_DOMAIN_NAME_DEFAULT = "";

	/**
	 * Keys of attributes that have getters only.
	 */
	String OPERATIONAL_STATE = "operationalState";
	String NUMBER_OF_LINKS = "numberOfLinks";
	String AVAILABILITY_STATUS = "availabilityStatus";
	String RESERVED_BY = "reservedBy";

	String USE_HOST_FILE = "useHostFile";
	boolean USE_HOST_FILE_DEFAULT = true;

	String DSCP = "dscp";
	/**
	 * DSCP 0 to 63, the full range of a six-bit field; default 0.
	 */
	int DSCP_MIN = 0;
	int DSCP_MAX = 63;
	int DSCP_DEFAULT = 0;

	String ICMP_REDIRECT = "icmpRedirect";
	boolean ICMP_REDIRECT_DEFAULT = true;

	String UDP_CHECKSUM_STATE = "udpChecksumState";
	/**
	 * Only a default is declared for udpChecksumState, with no bounds.
	 */
	int UDP_CHECKSUM_STATE_DEFAULT = 1;

	String CONNECTION_ATTEMPT_TIMER = "connectionAttemptTimer";
	/**
	 * Timer range 1 to 32767, with the default of 75 well inside it.
	 */
	int CONNECTION_ATTEMPT_TIMER_MIN = 1;
	int CONNECTION_ATTEMPT_TIMER_MAX = 32767;
	int CONNECTION_ATTEMPT_TIMER_DEFAULT = 75;

	String MAX_RETRANSMISSION_ATTEMPTS = "maxRetransmissionAttempts";
	/**
	 * Only a lower bound of -1 is declared, with default 12. No maximum constant exists, so a
	 * range check has only the minimum to test.
	 */
	int MAX_RETRANSMISSION_ATTEMPTS_MIN = -1;
	int MAX_RETRANSMISSION_ATTEMPTS_DEFAULT = 12;

	/**
	 * IP-layer counter keys, each with an int getter and no setter.
	 */
	String PM_NO_OF_IP_IN_RECEIVES = "pmNoOfIpInReceives";
	String PM_NO_OF_HDR_ERRORS = "pmNoOfHdrErrors";
	String PM_NO_OF_IP_ADDR_ERRORS = "pmNoOfIpAddrErrors";
	String PM_NO_OF_IP_FORW_DATAGRAMS = "pmNoOfIpForwDatagrams";
	String PM_NO_OF_IP_IN_DISCARDS = "pmNoOfIpInDiscards";
	String PM_NO_OF_IP_OUT_DISCARDS = "pmNoOfIpOutDiscards";
	String PM_NO_OF_IP_REASM_REQDS = "pmNoOfIpReasmReqds";
	String PM_NO_OF_IP_REASM_OKS = "pmNoOfIpReasmOKs";

	String NODE_INTERFACE_NAME = "nodeInterfaceName";
	/**
	 * The IPv4 node interface name defaults to "le0", while the IPv6 one defaults to an empty
	 * string.
	 */
	String NODE_INTERFACE_NAME_DEFAULT = "le0";

	/**
	 * nodeIpAddress and nodeIpv6Address have getters but no setters.
	 */
	String NODE_IP_ADDRESS = "nodeIpAddress";

	/**
	 * Key of a reference to another managed object, read and set as a ManagedObject.
	 */
	String IP_ACCESS_HOST_ET_REF = "ipAccessHostEtRef";

	String NODE_IPV6_INTERFACE_NAME = "nodeIpv6InterfaceName";
	String NODE_IPV6_INTERFACE_NAME_DEFAULT = "";

	String NODE_IPV6_ADDRESS = "nodeIpv6Address";

	public String[] getDnsServerAddresses(final Coordinator coordinator) throws MoAccessException;

	public void setDnsServerAddresses(String[] dnsServerAddresses, final Coordinator coordinator) throws MoAccessException;

	public String getUserLabel(final Coordinator coordinator) throws MoAccessException;

	public void setUserLabel(String userLabel, final Coordinator coordinator) throws MoAccessException;

	public int getWorkingMode(final Coordinator coordinator) throws MoAccessException;

	public void setWorkingMode(int workingMode, final Coordinator coordinator) throws MoAccessException;

	public int getRetransInterval(final Coordinator coordinator) throws MoAccessException;

	public void setRetransInterval(int retransInterval, final Coordinator coordinator) throws MoAccessException;

	public int getNoOfRetrans(final Coordinator coordinator) throws MoAccessException;

	public void setNoOfRetrans(int noOfRetrans, final Coordinator coordinator) throws MoAccessException;

	public boolean getIsRecursiveSearch(final Coordinator coordinator) throws MoAccessException;

	public void setIsRecursiveSearch(boolean isRecursiveSearch, final Coordinator coordinator) throws MoAccessException;

	public boolean getIsSubDomainName(final Coordinator coordinator) throws MoAccessException;

	public void setIsSubDomainName(boolean isSubDomainName, final Coordinator coordinator) throws MoAccessException;

	public boolean getIsDefDomainName(final Coordinator coordinator) throws MoAccessException;

	public void setIsDefDomainName(boolean isDefDomainName, final Coordinator coordinator) throws MoAccessException;

	public String getDefDomainName(final Coordinator coordinator) throws MoAccessException;

	public void setDefDomainName(String defDomainName, final Coordinator coordinator) throws MoAccessException;

	public int getOperationalState(final Coordinator coordinator) throws MoAccessException;

	public int getNumberOfLinks(final Coordinator coordinator) throws MoAccessException;

	public int getAvailabilityStatus(final Coordinator coordinator) throws MoAccessException;

	/**
	 * Returns one ManagedObject, unlike the array form in EthernetLink.
	 */
	public ManagedObject getReservedBy(final Coordinator coordinator) throws MoAccessException;

	public boolean getUseHostFile(final Coordinator coordinator) throws MoAccessException;

	public void setUseHostFile(boolean useHostFile, final Coordinator coordinator) throws MoAccessException;

	public int getDscp(final Coordinator coordinator) throws MoAccessException;

	public void setDscp(int dscp, final Coordinator coordinator) throws MoAccessException;

	public boolean getIcmpRedirect(final Coordinator coordinator) throws MoAccessException;

	public void setIcmpRedirect(boolean icmpRedirect, final Coordinator coordinator) throws MoAccessException;

	public int getUdpChecksumState(final Coordinator coordinator) throws MoAccessException;

	public void setUdpChecksumState(int udpChecksumState, final Coordinator coordinator) throws MoAccessException;

	public int getConnectionAttemptTimer(final Coordinator coordinator) throws MoAccessException;

	public void setConnectionAttemptTimer(int connectionAttemptTimer, final Coordinator coordinator) throws MoAccessException;

	public int getMaxRetransmissionAttempts(final Coordinator coordinator) throws MoAccessException;

	/**
	 * Any value the caller passes is sent as is; the interface only declares the minimum of -1 and
	 * the default of 12.
	 */
	public void setMaxRetransmissionAttempts(int maxRetransmissionAttempts, final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIpInReceives(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfHdrErrors(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIpAddrErrors(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIpForwDatagrams(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIpInDiscards(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIpOutDiscards(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIpReasmReqds(final Coordinator coordinator) throws MoAccessException;

	public int getPmNoOfIpReasmOKs(final Coordinator coordinator) throws MoAccessException;

	public String getNodeInterfaceName(final Coordinator coordinator) throws MoAccessException;

	public void setNodeInterfaceName(String nodeInterfaceName, final Coordinator coordinator) throws MoAccessException;

	public String getNodeIpAddress(final Coordinator coordinator) throws MoAccessException;

	public ManagedObject getIpAccessHostEtRef(final Coordinator coordinator) throws MoAccessException;

	public void setIpAccessHostEtRef(ManagedObject ipAccessHostEtRef, final Coordinator coordinator) throws MoAccessException;

	public String getNodeIpv6InterfaceName(final Coordinator coordinator) throws MoAccessException;

	public void setNodeIpv6InterfaceName(String nodeIpv6InterfaceName, final Coordinator coordinator) throws MoAccessException;

	public String getNodeIpv6Address(final Coordinator coordinator) throws MoAccessException;

	/**
	 * The enable and disable actions name the link by a string, not by a ManagedObject reference.
	 */
	public void actionEnableLink(String linkName, final Coordinator coordinator) throws MoAccessException;

	public void actionDisableLink(String linkName, final Coordinator coordinator) throws MoAccessException;

}
