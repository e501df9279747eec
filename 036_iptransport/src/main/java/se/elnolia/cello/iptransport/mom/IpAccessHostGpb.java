package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Proxy - Interface for IpAccessHostGpb attributes
 * 
 */
public interface IpAccessHostGpb {
	/** Type name of this Managed Object */
	public static final String TYPE_NAME = "IpAccessHostGpb";
	/** Name of attribute IpAccessHostGpbId */
	public static final String IP_ACCESS_HOST_GPB_ID = "IpAccessHostGpbId";
	/** Name of attribute userLabel */
	public static final String USER_LABEL = "userLabel";
	/**
	 * - A number of text characters printable by the ECIM User, typically for
	 * network planning purposes. Note that the value has no impact on the
	 * function of the MO.
	 */
	public static final int USER_LABEL_MAX_LENGTH = 128;
	/**
	 * - A number of text characters printable by the ECIM User, typically for
	 * network planning purposes. Note that the value has no impact on the
	 * function of the MO.
	 */
	public static final int USER_LABEL_MIN_LENGTH = 0;
	/**
	 * - A number of text characters printable by the ECIM User, typically for
	 * network planning purposes. Note that the value has no impact on the
	 * function of the MO.
	 */
	public static final String USER_LABEL_DEFAULT = "";
	/** Name of attribute reservedBy */
	public static final String RESERVED_BY = "reservedBy";
	/** Name of attribute operationalState */
	public static final String OPERATIONAL_STATE = "operationalState";
	/** Name of attribute availabilityStatus */
	public static final String AVAILABILITY_STATUS = "availabilityStatus";
	/** Name of attribute administrativeState */
	public static final String ADMINISTRATIVE_STATE = "administrativeState";
	/**
	 * The reference to the GeneralProcessorUnit MO.</br>
	 */
	public static final String GENERAL_PROCESSOR_UNIT_ID = "generalProcessorUnitId";
	/** Name of attribute autoConfig */
	public static final String AUTO_CONFIG = "autoConfig";
	/** Name of attribute autoConfigIdentity */
	public static final String AUTO_CONFIG_IDENTITY = "autoConfigIdentity";
	/** Name of attribute autoConfigIdentity2 */
	public static final String AUTO_CONFIG_IDENTITY2 = "autoConfigIdentity2";
	/** Name of attribute ipAddress1 */
	public static final String IP_ADDRESS1 = "ipAddress1";
	/**
	 * This attribute defines the first IP address for this host</br>
	 */
	public static final String IP_ADDRESS1_DEFAULT = "0.0.0.0";
	/** Name of attribute ipAddress2 */
	public static final String IP_ADDRESS2 = "ipAddress2";
	/**
	 * This attribute defines the second (redundant) IP address for this host</br>
	 */
	public static final String IP_ADDRESS2_DEFAULT = "0.0.0.0";
	/** Name of attribute ipDefaultTtl */
	public static final String IP_DEFAULT_TTL = "ipDefaultTtl";
	/**
	 * The default Time to Live(TTL), see Request for Comment 791, RFC 791</br>
	 */
	public static final int IP_DEFAULT_TTL_MIN = 1;
	/**
	 * The default Time to Live(TTL), see Request for Comment 791, RFC 791</br>
	 */
	public static final int IP_DEFAULT_TTL_MAX = 255;
	/**
	 * TCP/IP default time to live (TTL), see request for comment 791 (RFC 791)
	 * for details.</br>
	 */
	public static final int IP_DEFAULT_TTL_DEFAULT = 64;
	/** Name of attribute ipReasmTimeout */
	public static final String IP_REASM_TIMEOUT = "ipReasmTimeout";
	/** TCP/IP reassembly timeout value, in units for seconds.</br> */
	public static final int IP_REASM_TIMEOUT_DEFAULT = 60;
	/** Name of attribute interface1 */
	public static final String INTERFACE1 = "interface1";
	/** Name of attribute interface2 */
	public static final String INTERFACE2 = "interface2";
	/**
	 * Performance management attribute
	 * 
	 * Number of IPv4 packets received on all available interfaces</br>
	 */
	public static final String PM_IP_IN_RECEIVES = "pmIpInReceives";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of input IPv4 packets discarded due to errors in the IP header</br>
	 */
	public static final String PM_IP_IN_HDR_ERRORS = "pmIpInHdrErrors";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of input IPv4 packets discarded because the IP address is not
	 * valid</br>
	 */
	public static final String PM_IP_IN_ADDR_ERRORS = "pmIpInAddrErrors";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of IPv4 packets received, with no protocol identifier in the IP
	 * header</br>
	 */
	public static final String PM_IP_IN_UNKNOWN_PROTOS = "pmIpInUnknownProtos";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of inbound IPv4 packets discarded, due to errors and missing
	 * protocol identifier in the IP header</br>
	 */
	public static final String PM_IP_IN_DISCARDS = "pmIpInDiscards";
	/** Name of attribute pmIpInDelivers */
	public static final String PM_IP_IN_DELIVERS = "pmIpInDelivers";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of output IPv4 packets submitted from upper layers</br>
	 */
	public static final String PM_IP_OUT_REQUESTS = "pmIpOutRequests";
	/**
	 * Performance management attribute
	 * 
	 * Number of outbound IPv4 packets discarded due to errors in the IP
	 * header</br>
	 */
	public static final String PM_IP_OUT_DISCARDS = "pmIpOutDiscards";
	/**
	 * Number of IP fragments received that require reassembly</br>
	 */
	public static final String PM_IP_REASM_REQDS = "pmIpReasmReqds";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of IPv4 fragments that have been reassembled</br>
	 */
	public static final String PM_IP_REASM_OKS = "pmIpReasmOKs";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of input IPv4 fragments that have not been reassembled
	 * successfully</br>
	 */
	public static final String PM_IP_REASM_FAILS = "pmIpReasmFails";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of IPv4 packets that have been successfully fragmented at this
	 * entity</br>
	 */
	public static final String PM_IP_FRAG_OKS = "pmIpFragOKs";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of IPv4 packets discarded due to errors if fragmentation was
	 * required but not possible</br>
	 */
	public static final String PM_IP_FRAG_FAILS = "pmIpFragFails";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of IPv4 fragments created by this entity</br>
	 */
	public static final String PM_IP_FRAG_CREATES = "pmIpFragCreates";
	/**
	 * Performance measurement attribute
	 * 
	 * Total number of ICMP messages received</br>
	 */
	public static final String PM_ICMP_IN_MSGS = "pmIcmpInMsgs";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of inbound ICMP message containing errors</br>
	 */
	public static final String PM_ICMP_IN_ERRORS = "pmIcmpInErrors";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of inbound ICMP 'destination unreachable' messages</br>
	 */
	public static final String PM_ICMP_IN_DEST_UNREACHS = "pmIcmpInDestUnreachs";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of inbound ICMP 'time exceeded' messages</br>
	 */
	public static final String PM_ICMP_IN_TIME_EXCDS = "pmIcmpInTimeExcds";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of inbound ICMP 'Parameter Problem' messages</br>
	 */
	public static final String PM_ICMP_IN_PARAM_PROBS = "pmIcmpInParamProbs";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of inbound ICMP 'Source Quench' messages</br>
	 */
	public static final String PM_ICMP_IN_SRC_QUENCHS = "pmIcmpInSrcQuenchs";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of input ICMP redirect messages (ICMP redirect)</br>
	 */
	public static final String PM_ICMP_IN_REDIRECTS = "pmIcmpInRedirects";
	/**
	 * Number of inbound ICMP 'Echo Request' messages</br>
	 */
	public static final String PM_ICMP_IN_ECHOS = "pmIcmpInEchos";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of inbound ICMP 'Echo Reply' messages</br>
	 */
	public static final String PM_ICMP_IN_ECHO_REPS = "pmIcmpInEchoReps";
	/**
	 * Number of outbound ICMP messages</br>
	 */
	public static final String PM_ICMP_OUT_MSGS = "pmIcmpOutMsgs";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of outbound ICMP message errors</br>
	 */
	public static final String PM_ICMP_OUT_ERRORS = "pmIcmpOutErrors";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of outbound ICMP 'destination unreachable' messages</br>
	 */
	public static final String PM_ICMP_OUT_DEST_UNREACHS = "pmIcmpOutDestUnreachs";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of outbound ICMP 'Parameter Problem' messages</br>
	 */
	public static final String PM_ICMP_OUT_PARM_PROBS = "pmIcmpOutParmProbs";
	/**
	 * Performance measurement attribute
	 * 
	 * Number of outbound ICMP 'Echo Request' messages</br>
	 */
	public static final String PM_ICMP_OUT_ECHOS = "pmIcmpOutEchos";
	/**
	 * Number of outbound ICMP 'Echo Reply' messages</br>
	 */
	public static final String PM_ICMP_OUT_ECHO_REPS = "pmIcmpOutEchoReps";
	/**
	 * Number of UDP datagrams delivered to UDP end users.</br>
	 */
	public static final String PM_UDP_IN_DATAGRAMS = "pmUdpInDatagrams";
	/**
	 * The number of received UDP datagrams for which there was no application
	 * at the destination port.</br>
	 */
	public static final String PM_UDP_NO_PORTS = "pmUdpNoPorts";
	/**
	 * Number of received UDP datagrams that could not be delivered for reasons
	 * other than lack of application at the destination port.</br>
	 */
	public static final String PM_UDP_IN_ERRORS = "pmUdpInErrors";
	/**
	 * Number of transmitted UDP datagrams from this entity.</br>
	 */
	public static final String PM_UDP_OUT_DATAGRAMS = "pmUdpOutDatagrams";
	/**
	 * The reference to the active GeneralProcessorUnit MO.</br>
	 */
	public static final String ACTIVE_GPU_ID = "activeGpuId";
	/** Name of attribute reassemblyTimeout */
	public static final String REASSEMBLY_TIMEOUT = "reassemblyTimeout";
	/**
	 * Reassembly timeout for fragmented SCTP/IP traffic.</br>
	 */
	public static final int REASSEMBLY_TIMEOUT_MIN = 1;
	/**
	 * Reassembly timeout for fragmented SCTP/IP traffic.</br>
	 */
	public static final int REASSEMBLY_TIMEOUT_MAX = 120000;
	/**
	 * Reassembly timeout for fragmented SCTP/IP traffic. Default value, in
	 * milliseconds.</br>
	 */
	public static final int REASSEMBLY_TIMEOUT_DEFAULT = 60000;

	/**
	 * This method returns the value of the userLabel attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return String
	 * @throws MoAccessException
	 */

	public String getUserLabel(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method sets the value of the userLabel attribute.
	 * 
	 * @param userLabel
	 * @param coordinator
	 *            Coordinator to use for setting the value of this attribute
	 * @throws MoAccessException
	 */

	public void setUserLabel(String userLabel, final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the reservedBy attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return ManagedObject
	 * @throws MoAccessException
	 */

	public ManagedObject getReservedBy(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the operationalState attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getOperationalState(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the availabilityStatus attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getAvailabilityStatus(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the administrativeState attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getAdministrativeState(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method sets the value of the administrativeState attribute.
	 * 
	 * @param administrativeState
	 * @param coordinator
	 *            Coordinator to use for setting the value of this attribute
	 * @throws MoAccessException
	 */

	public void setAdministrativeState(int administrativeState,
			final Coordinator coordinator) throws MoAccessException;

	/**
	 * This method returns the value of the generalProcessorUnitId attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return ManagedObject
	 * @throws MoAccessException
	 */

	public ManagedObject getGeneralProcessorUnitId(
			final Coordinator coordinator) throws MoAccessException;

	/**
	 * This method returns the value of the autoConfig attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getAutoConfig(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the autoConfigIdentity attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return ManagedObject
	 * @throws MoAccessException
	 */

	public ManagedObject getAutoConfigIdentity(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the autoConfigIdentity2 attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return ManagedObject
	 * @throws MoAccessException
	 */

	public ManagedObject getAutoConfigIdentity2(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the ipAddress1 attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return String
	 * @throws MoAccessException
	 */

	public String getIpAddress1(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method sets the value of the ipAddress1 attribute.
	 * 
	 * @param ipAddress1
	 * @param coordinator
	 *            Coordinator to use for setting the value of this attribute
	 * @throws MoAccessException
	 */

	public void setIpAddress1(String ipAddress1, final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the ipAddress2 attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return String
	 * @throws MoAccessException
	 */

	public String getIpAddress2(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method sets the value of the ipAddress2 attribute.
	 * 
	 * @param ipAddress2
	 * @param coordinator
	 *            Coordinator to use for setting the value of this attribute
	 * @throws MoAccessException
	 */

	public void setIpAddress2(String ipAddress2, final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the ipDefaultTtl attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getIpDefaultTtl(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method sets the value of the ipDefaultTtl attribute.
	 * 
	 * @param ipDefaultTtl
	 * @param coordinator
	 *            Coordinator to use for setting the value of this attribute
	 * @throws MoAccessException
	 */

	public void setIpDefaultTtl(int ipDefaultTtl, final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the ipReasmTimeout attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getIpReasmTimeout(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method sets the value of the ipReasmTimeout attribute.
	 * 
	 * @param ipReasmTimeout
	 * @param coordinator
	 *            Coordinator to use for setting the value of this attribute
	 * @throws MoAccessException
	 */

	public void setIpReasmTimeout(int ipReasmTimeout,
			final Coordinator coordinator) throws MoAccessException;

	/**
	 * This method returns the value of the interface1 attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return ManagedObject
	 * @throws MoAccessException
	 */

	public ManagedObject getInterface1(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the interface2 attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return ManagedObject
	 * @throws MoAccessException
	 */

	public ManagedObject getInterface2(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIpInReceives attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIpInReceives(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIpInHdrErrors attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIpInHdrErrors(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIpInAddrErrors attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIpInAddrErrors(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIpInUnknownProtos attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIpInUnknownProtos(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIpInDiscards attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIpInDiscards(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIpInDelivers attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIpInDelivers(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIpOutRequests attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIpOutRequests(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIpOutDiscards attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIpOutDiscards(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIpReasmReqds attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIpReasmReqds(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIpReasmOKs attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIpReasmOKs(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIpReasmFails attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIpReasmFails(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIpFragOKs attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIpFragOKs(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIpFragFails attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIpFragFails(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIpFragCreates attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIpFragCreates(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIcmpInMsgs attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIcmpInMsgs(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIcmpInErrors attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIcmpInErrors(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIcmpInDestUnreachs attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIcmpInDestUnreachs(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIcmpInTimeExcds attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIcmpInTimeExcds(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIcmpInParamProbs attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIcmpInParamProbs(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIcmpInSrcQuenchs attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIcmpInSrcQuenchs(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIcmpInRedirects attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIcmpInRedirects(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIcmpInEchos attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIcmpInEchos(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIcmpInEchoReps attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIcmpInEchoReps(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIcmpOutMsgs attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIcmpOutMsgs(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIcmpOutErrors attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIcmpOutErrors(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIcmpOutDestUnreachs attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIcmpOutDestUnreachs(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIcmpOutParmProbs attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIcmpOutParmProbs(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIcmpOutEchos attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIcmpOutEchos(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmIcmpOutEchoReps attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmIcmpOutEchoReps(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmUdpInDatagrams attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmUdpInDatagrams(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmUdpNoPorts attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmUdpNoPorts(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmUdpInErrors attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmUdpInErrors(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the pmUdpOutDatagrams attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getPmUdpOutDatagrams(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the activeGpuId attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return ManagedObject
	 * @throws MoAccessException
	 */

	public ManagedObject getActiveGpuId(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the reassemblyTimeout attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return int
	 * @throws MoAccessException
	 */

	public int getReassemblyTimeout(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method sets the value of the reassemblyTimeout attribute.
	 * 
	 * @param reassemblyTimeout
	 * @param coordinator
	 *            Coordinator to use for setting the value of this attribute
	 * @throws MoAccessException
	 */

	public void setReassemblyTimeout(int reassemblyTimeout,
			final Coordinator coordinator) throws MoAccessException;

	/**
	 * This action adds the first IP interface with autoConfig off, using the
	 * given IP address.
	 * 
	 * @param ipInterface
	 *            The first ManagedIpInterface
	 * @param ipAddress
	 *            IP address to assign to the interface
	 * @param coordinator
	 *            Coordinator to use for this action
	 * @throws MoAccessException
	 */

	public void actionAddInterface1AutoConfigOff(ManagedObject ipInterface,
			String ipAddress, final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This action adds the first IP interface with autoConfig on, using the
	 * given autoConfig identity.
	 * 
	 * @param ipInterface
	 *            The first ManagedIpInterface
	 * @param autoConfigIdentity
	 *            The autoConfig identity to use for the interface
	 * @param coordinator
	 *            Coordinator to use for this action
	 * @throws MoAccessException
	 */

	public void actionAddInterface1AutoConfigOn(ManagedObject ipInterface,
			ManagedObject autoConfigIdentity, final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This action adds the second IP interface with autoConfig off, using the
	 * given IP address.
	 * 
	 * @param ipInterface
	 *            The second ManagedIpInterface
	 * @param ipAddress
	 *            IP address to assign to the interface
	 * @param coordinator
	 *            Coordinator to use for this action
	 * @throws MoAccessException
	 */

	public void actionAddInterface2AutoConfigOff(ManagedObject ipInterface,
			String ipAddress, final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This action adds the second IP interface with autoConfig on, using the
	 * given autoConfig identity.
	 * 
	 * @param ipInterface
	 *            The second ManagedIpInterface
	 * @param autoConfigIdentity
	 *            The autoConfig identity to use for the interface
	 * @param coordinator
	 *            Coordinator to use for this action
	 * @throws MoAccessException
	 */

	public void actionAddInterface2AutoConfigOn(ManagedObject ipInterface,
			ManagedObject autoConfigIdentity, final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This action removes the first IP interface.
	 * 
	 * @param coordinator
	 *            Coordinator to use for this action
	 * @throws MoAccessException
	 */

	public void actionRemoveInterface1(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This action removes the second IP interface.
	 * 
	 * @param coordinator
	 *            Coordinator to use for this action
	 * @throws MoAccessException
	 */

	public void actionRemoveInterface2(final Coordinator coordinator)
			throws MoAccessException;

}
