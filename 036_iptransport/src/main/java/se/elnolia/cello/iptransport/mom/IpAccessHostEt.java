package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * IP access Host Interface.
 *  
 *
 */
public interface IpAccessHostEt {

	// MO
	public static final String TYPE_NAME = "IpAccessHostEt";		

	// Attributes
	public static final String IP_ACCESS_HOST_ET_ID = "IpAccessHostEtId";

	/**
	 * The attribute defines whether the resource is unlocked or locked.
	 */
	public static final String ADMINISTRATIVE_STATE = "administrativeState";
	/**
	 * Availability status has only a getter below, so it is read-only through this interface.
	 * Unlike administrativeState, it cannot be written here.
	 */
	public static final String AVAILABILITY_STATUS = "availabilityStatus";

	/**
	 * IP Address of this host at the transport.
	 */
	public static final String IP_ADDRESS = "ipAddress";

	/**
	 * Default TTL (Time To Live) for IP packets sent from this host.
	 */
	public static final String IP_DEFAULT_TTL = "ipDefaultTtl";
	/**
	 * The lower bound of 1 excludes a TTL of zero.
	 */
	public static final int IP_DEFAULT_TTL_MIN = 1;
	/**
	 * 255 is the largest value the 8-bit TTL field in the IPv4 header can carry.
	 */
	public static final int IP_DEFAULT_TTL_MAX = 255;
	/**
	 * The default of 64 lies inside 1..255. Check that it still does if either bound changes.
	 */
	public static final int IP_DEFAULT_TTL_DEFAULT = 64;

	/**
	 * MO-reference to the associated IP interface
	 */
	public static final String IP_INTERFACE_MO_REF = "ipInterfaceMoRef";

	/**
	 * The specific state indicating what the resource is capable of providing to its users.
	 */
	public static final String OPERATIONAL_STATE = "operationalState";
	/**
	 * If Hot Stand By feature is present and activated, this parameter shall contain the MO ref to peer IPAHSB MO.
	 */
	public static final String RESERVED_BY = "reservedBy";

	/**
	 * This attribute allows the O&M to saves some information about the MO. 
	 */
	public static final String USER_LABEL = "userLabel";
	/**
	 * These are the same 0..128 length limits used for userLabel on the other managed objects in
	 * this package.
	 */
	public static final int USER_LABEL_MAX_LENGTH = 128;
	public static final int USER_LABEL_MIN_LENGTH = 0;
	public static final String USER_LABEL_DEFAULT = "";

	// PMs
	/**
	 * The number of input datagrams discarded due to errors in the IP address. This counter is declared in RFC 2011.
	 */
	public static final String PM_IP_IN_ADDR_ERRORS = "pmIpInAddrErrors";
	/**
	 * Number of datagrams successfully delivered to IP user-protocols. This counter is declared in RFC 2011.
	 */
	public static final String PM_IP_IN_DELIVERS = "pmIpInDelivers";
	/**
	 * The number of input IP datagrams for which no problems were encountered to prevent their continued processing, but were discarded due to congestion. This counter is declared in RFC 2011.
	 */
	public static final String PM_IP_IN_DISCARDS = "pmIpInDiscards";
	/**
	 * The number of input datagrams discarded due to errors in their IP headers. This counter is declared in RFC 2011.
	 */
	public static final String PM_IP_IN_HDR_ERRORS = "pmIpInHdrErrors";
	/**
	 * The number of input datagrams received from interfaces. This counter is declared in RFC 2011.
	 */
	public static final String PM_IP_IN_RECEIVES = "pmIpInReceives";
	/**
	 * The number of locally-addressed datagrams received successfully but discarded because of an unknown or unsupported protocol. This counter is declared in RFC 2011
	 */
	public static final String PM_IP_IN_UNKNOWN_PROTOS = "pmIpInUnknownProtos";
	/**
	 * The number of output IP datagrams for which no problems were encountered to prevent their transmission, but were discarded. This counter is declared in RFC 2011.
	 */
	public static final String PM_IP_OUT_DISCARDS = "pmIpOutDiscards";
	/**
	 * The total number of IP-datagrams that local IP user-protocols (including ICMP) supplied to IP in requests for transmission. Note that this counter does not include any datagrams counted in ipForwDatagrams. This counter is declared in RFC 2011.
	 */
	public static final String PM_IP_OUT_REQUESTS = "pmIpOutRequests";
	/**
	 * The number of destination unreachable ICMP  messages received. This counter is declared in RFC 2011.
	 */
	public static final String PM_ICMP_IN_DEST_UNREACHS = "pmIcmpInDestUnreachs";
	/**
	 * The number of echo reply ICMP messages received. This counter is declared in RFC 2011.
	 */
	public static final String PM_ICMP_IN_ECHO_REPS = "pmIcmpInEchoReps";	
	/**
	 * The number of echo ICMP messages received. This counter is declared in RFC 2011.
	 */
	public static final String PM_ICMP_IN_ECHOS = "pmIcmpInEchos";
	/**
	 * The number of ICMP messages which the entity received but determined as having ICMP-specific errors.This counter is declared in RFC 2011.
	 */
	public static final String PM_ICMP_IN_ERRORS = "pmIcmpInErrors";
	/**
	 * The total number of ICMP messages received. This counter is declared in RFC 2011.
	 */
	public static final String PM_ICMP_IN_MSGS = "pmIcmpInMsgs";
	/**
	 * The number of parameter problem ICMP messages received. This counter is declared in RFC 2011.
	 */
	public static final String PM_ICMP_IN_PARAM_PROBS = "pmIcmpInParamProbs";
	/**
	 * The number of redirect ICMP messages received. This counter is declared in RFC 2011.
	 */
	public static final String PM_ICMP_IN_REDIRECTS = "pmIcmpInRedirects";
	/**
	 * The number of source quench ICMP messages received. This counter is declared in RFC 2011.
	 */
	public static final String PM_ICMP_IN_SRC_QUENCHS = "pmIcmpInSrcQuenchs";
	/**
	 * The number of time exceeded ICMP messages received. This counter is declared in RFC 2011.
	 */
	public static final String PM_ICMP_IN_TIME_EXCDS = "pmIcmpInTimeExcds";
	/**
	 * The number of destination unreachable ICMP  messages sent. This counter is declared in RFC 2011.
	 */
	public static final String PM_ICMP_OUT_DEST_UNREACHS = "pmIcmpOutDestUnreachs";
	/**
	 * The number of echo reply ICMP messages sent. This counter is declared in RFC 2011.
	 */
	public static final String PM_ICMP_OUT_ECHO_REPS = "pmIcmpOutEchoReps";	
	/**
	 * The number of echo ICMP messages sent. This counter is declared in RFC 2011.
	 */
	public static final String PM_ICMP_OUT_ECHOS = "pmIcmpOutEchos";
	/**
	 * The number of ICMP messages the entity did not send due to problems discovered within ICMP such as a lack of buffers. This counter is declared in RFC 2011.
	 */
	public static final String PM_ICMP_OUT_ERRORS = "pmIcmpOutErrors";
	/**
	 * The total number of ICMP messages sent. This counter is declared in RFC 2011.
	 */
	public static final String PM_ICMP_OUT_MSGS = "pmIcmpOutMsgs";
	/**
	 * The number of parameter problem ICMP messages sent. This counter is declared in RFC 2011.
	 */
	public static final String PM_ICMP_OUT_PARAM_PROBS = "pmIcmpOutParamProbs";
	/**
	 * The number of UDP datagrams delivered to UDP users.
	 */
	public static final String PM_UDP_IN_DATAGRAMS= "pmUdpInDatagrams";
	/**
	 * The number of received UDP datagrams that could not be delivered for reasons other than the lack of an application at the destination port.
	 */
	public static final String PM_UDP_IN_ERRORS= "pmUdpInErrors";
	/**
	 * The number of received UDP datagrams for which there was no application at the destination port.
	 */
	public static final String PM_UDP_NO_PORTS= "pmUdpNoPorts";
	/**
	 * The number of UDP datagrams sent.
	 */
	public static final String PM_UDP_OUT_DATAGRAMS= "pmUdpOutDatagrams";

	//Operational attributes
	/**
	 * This attribute contains the names of all counters that are currently activated.
	 */
	public static final String CURRENT_PM_REGISTER = "currentPmRegister";

	/**
	 * Parameter controlling the NTP server mode.
	 */
	public static final String NTP_SERVER_MODE = "ntpServerMode";


	/**
	 * The number of ingressed packets where the destination of the UDP datagram is invalid.
	 */
	public static final String PM_IP_PORT_UNREACHABLE = "pmIpPortUnreachable";

	/**
	 * This attribute contains the value of DSCP to be used for NTP packets sent by this IP Access Host	
	 */
	public static final String NTP_DSCP = "ntpDscp";

	/**
	 * Zero is the smallest DSCP value, so the whole 0..63 range is allowed for ntpDscp.
	 */
	public static final int NTP_DSCP_MIN = 0;
	/**
	 * DSCP is a 6-bit field in the IP header, so 63 is the largest value it can hold.
	 */
	public static final int NTP_DSCP_MAX = 63;
	/**
	 * The default for ntpDscp lies within NTP_DSCP_MIN..NTP_DSCP_MAX. Check that it still does if
	 * either bound changes.
	 */
	public static final int NTP_DSCP_DEFAULT = 46;

	/**
	 * The number of IP datagram fragments that have been generated.
	 */
	public static final String PM_IP_FRAG_CREATES = "pmIpFragCreates";


	/**
	 * The number of outgoing datagram that have failed to be fragmented.
	 */
	public static final String PM_IP_FRAG_FAILS ="pmIpFragFails";


	/**
	 * The number of IP datagrams that have been successfully fragmented.
	 */
	public static final String PM_IP_FRAG_OKS = "pmIpFragOks";


	/**
	 * The number of IP fragments awaiting reassembly that reached a timeout.
	 */
	public static final String PM_IP_REASM_FAILS ="pmIpReasmFails";
	/**
	 * The number of IP datagrams that have been successfully reassembled.
	 */
	public static final String PM_IP_REASM_OKS ="pmIpReasmOks";
	/**
	 * The number of IP fragments received that need to be reassembled.
	 */
	public static final String PM_IP_REASM_REQDS = "pmIpReasmReqds";

	/**
	 * A measurement of the mean load on the traffic handling capacity of an Ethernet port due to ingressed traffic related to Atm connections.
	 */
	public static final String PM_MEAN_ATM_CONN_SETUP_INTENSITY = "pmMeanAtmConnSetupIntensity";

	/**
	 * A measurement of the maximum load on the traffic handling capacity of an Ethernet port due to ingressed traffic related to Atm connections.
	 */
	public static final String PM_PEAK_ATM_CONN_SETUP_INTENSITY = "pmPeakAtmConnSetupIntensity";

	/**
	 * A measurement of the standard deviation of the mean load over time on the traffic handling capacity of the Ethernet port due to ingressed traffic related to Atm connections.
	 */
	public static final String PM_STD_DEV_ATM_SETUP_INTENSITY = "pmStdDevAtmSetupIntensity";

	/**
	 * Prefix length to be used with the IPv6 address to obtain the prefix for IPv6.
	 */
	public static final String NETWORK_PREFIX_LENGTH = "networkPrefixLength";

	/**
	 * The lower bound of 1 excludes a zero-length prefix.
	 */
	public static final int NETWORK_PREFIX_LENGTH_MIN = 1;
	/**
	 * An IPv6 address is 128 bits long, so a prefix cannot be longer than 128.
	 */
	public static final int NETWORK_PREFIX_LENGTH_MAX = 128;
	/**
	 * A default prefix of 64 covers half of the 128-bit address, which leaves 64 bits for the
	 * rest.
	 */
	public static final int NETWORK_PREFIX_LENGTH_DEFAULT = 64;


	/**
	 * Number of incoming application layer errors.
	 */
	public static final String PM_IN_APP_LAYER_ERROR = "pmInAppLayerError";


	//Getter n Setters
	/**
	 * Get Administrative state attribute for this MO.
	 * @param txn
	 * @return integer
	 * @throws MoAccessException
	 */
	public int getAdministrativeState(Coordinator txn)
			throws MoAccessException;

	/**
	 * Set Administrative state attribute for this MO
	 * @param administrativeState
	 * @param txn
	 * @throws MoAccessException
	 */
	public void setAdministrativeState(int administrativeState,
			Coordinator txn) throws MoAccessException;

	/**
	 * Get Availability status attribute for this MO.
	 * @param txn
	 * @return Integer
	 * @throws MoAccessException
	 */
	public int getAvailabilityStatus(Coordinator txn)
			throws MoAccessException;

	/**
	 * Get Ip Address for IPv4.
	 * @param txn
	 * @return string
	 * @throws MoAccessException
	 */
	public String getIpAddress(Coordinator txn)
			throws MoAccessException;

	/**
	 * SetIp address for IPv4 attribute type.
	 * @param IpAddress
	 * @param txn
	 * @throws MoAccessException
	 */
	public void setIpAddress(String IpAddress, Coordinator txn)
			throws MoAccessException;

	/**
	 * Get IP Default TTL attribute for this MO.
	 * @param txn
	 * @return Integer
	 * @throws MoAccessException
	 */
	public int getIpDefaultTtl(Coordinator txn)
			throws MoAccessException;


	/**
	 * Set IP Default Time To Live(TTL) value for this MO attribute.
	 * @param IpDefaultTtl
	 * @param txn
	 * @throws MoAccessException
	 */
	public void setIpDefaultTtl(int IpDefaultTtl, Coordinator txn)
			throws MoAccessException;

	/**
	 * Get IP Interface attribute for this MO.
	 * @param txn
	 * @return ManagedObject
	 * @throws MoAccessException
	 */
	public ManagedObject getIpInterfaceMoRef(Coordinator txn)
			throws MoAccessException;

	/**
	 * Get IP Operational State for this MO.
	 * @param txn
	 * @return Integer
	 * @throws MoAccessException
	 */
	public int getOperationalState(Coordinator txn)
			throws MoAccessException;

	/**
	 * Get Reserved by Managed Object attribute for this MO.
	 * @param txn
	 * @return ManagedObject[]
	 * @throws MoAccessException
	 */
	public ManagedObject[] getReservedBy(Coordinator txn)
			throws MoAccessException;

	/**
	 * Get user label attribute for this MO.
	 * @param txn
	 * @return String
	 * @throws MoAccessException
	 */
	public String getUserLabel(Coordinator txn)
			throws MoAccessException;

	/**
	 * Set user label attribute for this MO.
	 * @param userLabel
	 * @param txn
	 * @throws MoAccessException
	 */
	public void setUserLabel(String userLabel, Coordinator txn)
			throws MoAccessException;

	/**
	 * From here on the counter getters are read-only, since none has a setter. Each one matches
	 * the PM_ constant of the same name. The value comes back as a signed Java int, so a count
	 * above 2147483647 cannot be represented and callers should not assume it is non-negative.
	 */
	public int getPmIpInAddrErrors(Coordinator txn)
			throws MoAccessException;

	public int getPmIpInDelivers(Coordinator txn)
			throws MoAccessException;

	public int getPmIpInDiscards(Coordinator txn)
			throws MoAccessException;

	public int getPmIpInHdrErrors(Coordinator txn)
			throws MoAccessException;

	public int getPmIpInReceives(Coordinator txn)
			throws MoAccessException;

	public int getPmIpInUnknownProtos(Coordinator txn)
			throws MoAccessException;

	public int getPmIpOutDiscards(Coordinator txn)
			throws MoAccessException;

	public int getPmIpOutRequests(Coordinator txn)
			throws MoAccessException;

	public int getPmIcmpInDestUnreachs(Coordinator txn)
			throws MoAccessException;

	public int getPmIcmpInEchoReps(Coordinator txn)
			throws MoAccessException;


	public int getPmIcmpInEchos(Coordinator txn)
			throws MoAccessException;


	public int getPmIcmpInErrors(Coordinator txn)
			throws MoAccessException;


	/**
	 * This is the total of ICMP messages received. The per-type In counters around it each count
	 * one kind of message within that total.
	 */
	public int getPmIcmpInMsgs(Coordinator txn)
			throws MoAccessException;

	public int getPmIcmpInParamProbs(Coordinator txn)
			throws MoAccessException;

	public int getPmIcmpInRedirects(Coordinator txn)
			throws MoAccessException;

	public int getPmIcmpInSrcQuenchs(Coordinator txn)
			throws MoAccessException;

	public int getPmIcmpInTimeExcds(Coordinator txn)
			throws MoAccessException;

	public int getPmIcmpOutDestUnreachs(Coordinator txn)
			throws MoAccessException;

	public int getPmIcmpOutEchoReps(Coordinator txn)
			throws MoAccessException;

	public int getPmIcmpOutEchos(Coordinator txn)
			throws MoAccessException;

	public int getPmIcmpOutErrors(Coordinator txn)
			throws MoAccessException;

	/**
	 * This is the total of ICMP messages sent. The per-type Out counters around it each count one
	 * kind of message within that total.
	 */
	public int getPmIcmpOutMsgs(Coordinator txn)
			throws MoAccessException;

	public int getPmIcmpOutParamProbs(Coordinator txn)
			throws MoAccessException;

	public int getPmUdpInDatagrams(Coordinator txn)
			throws MoAccessException;

	/**
	 * pmUdpInErrors and pmUdpNoPorts count different failures. pmUdpNoPorts counts datagrams with
	 * no application at the destination port, and pmUdpInErrors counts every other reason a
	 * datagram could not be delivered.
	 */
	public int getPmUdpInErrors(Coordinator txn)
			throws MoAccessException;

	public int getPmUdpNoPorts(Coordinator txn)
			throws MoAccessException;

	public int getPmUdpOutDatagrams(Coordinator txn)
			throws MoAccessException;

	/**
	 * Only the counters named in this array are activated. Consult it before reading any of the
	 * counter getters above.
	 */
	public String[] getCurrentPmRegister(Coordinator txn)
			throws MoAccessException;
	/**
	 * These members are declared without public but are still public, as every interface member
	 * is. NTP server mode is a plain int, and this interface gives no range constants for it.
	 */
	int getNtpServerMode(Coordinator txn)
			throws MoAccessException;
	void setNtpServerMode(int ntpServerMode,Coordinator txn)
			throws MoAccessException;
	int getPmIpPortUnreachable(Coordinator txn)
			throws MoAccessException;

	/**
	 * Values for ntpDscp are bounded by NTP_DSCP_MIN and NTP_DSCP_MAX above.
	 */
	int getNtpDscp(Coordinator txn)
			throws MoAccessException;
	/**
	 * A value outside 0..63 is outside the range declared for ntpDscp.
	 */
	void setNtpDscp(int ntpDscp, Coordinator txn)
			throws MoAccessException;

	/**
	 * The fragment counters pmIpFragCreates, pmIpFragOks and pmIpFragFails have getters only, like
	 * every other PM counter here.
	 */
	int getPmIpFragCreates(Coordinator txn)
			throws MoAccessException;
	int getPmIpFragFails(Coordinator txn)
			throws MoAccessException;
	int getPmIpFragOks(Coordinator txn)
			throws MoAccessException;
	/**
	 * The reassembly counters pmIpReasmReqds, pmIpReasmOks and pmIpReasmFails have getters only,
	 * like every other PM counter here.
	 */
	int getPmIpReasmFails(Coordinator txn)
			throws MoAccessException;
	int getPmIpReasmOks(Coordinator txn)
			throws MoAccessException;
	int getPmIpReasmReqds(Coordinator txn)
			throws MoAccessException;
	/**
	 * The ATM connection setup intensities come back as int, so the mean, peak and standard
	 * deviation values carry no fractional part.
	 */
	int getPmMeanAtmConnSetupIntensity(Coordinator txn)
			throws MoAccessException;
	int getPmPeakAtmConnSetupIntensity(Coordinator txn)
			throws MoAccessException;
	int getPmStdDevAtmSetupIntensity(Coordinator txn)
			throws MoAccessException;
	/**
	 * The network prefix length has a getter but no setter, so no setter in this interface
	 * enforces NETWORK_PREFIX_LENGTH_MIN and NETWORK_PREFIX_LENGTH_MAX.
	 */
	int getNetworkPrefixLength(Coordinator txn)
			throws MoAccessException;
	int getPmInAppLayerError(Coordinator txn)
			throws MoAccessException;

	/**
	 * Ping operation .
	 * @param ipAddress 
	 * @param txn Coordinator
	 * @return result of operation
	 * @throws MoAccessException 
	 */
	public String actionPing(java.lang.String ipAddress, Coordinator txn) throws MoAccessException;
}
