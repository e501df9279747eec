package se.elnolia.cello.ipsec;

import se.elnolia.cello.ipsec.mom.IpSecTunnel;
import se.elnolia.cello.moframework.ManagedObject;

/**
 * Combines the framework's managed-object behaviour with the IpSecTunnel MOM accessors. The string
 * constants are keys for list entries, FRO references and struct fields in tunnel parameters.
 */
public interface IpSecTunnelMo extends ManagedObject, IpSecTunnel {
	
	/**
	 * Entry names for the tunnel's list attributes. The count limits below bound these lists.
	 */
	public static final String ALLOWED_TRANSFORMS_ENTRY = "allowedTransformsEntry";
	public static final String SECURITY_ASSOCIATIONS_ENTRY = "securityAssociationsEntry";
	public static final String TS_IP_ADDRESS_RANGES_ENTRY = "tsIpAddressRangesEntry";
	
	// FRO IDs
	public final static String IP_INTERFACE_REF_FROID = "ipInterfaceRef";
	public final static String IP_SEC_REF_FROID = "ipSecRef";
	public final static String OUTER_HOST_REF_FROID = "outerHostRef";
	public final static String PIU_REF_FROID = "piuRef";
	public final static String IPSEC_TUNNEL_MO_ID = "tunnelMoId";	
	
	/**
	 * Key for the protocol list. Its limits are both one, so a tunnel carries exactly one
	 * protocol.
	 */
	public static final String PROTOCOL = "protocol";
	
	/**
	 * Field names inside one traffic-selector entry. Each min/max pair describes one inclusive
	 * range of addresses or ports.
	 */
	public static final String SA_TRAFFIC_SELECTOR_ENTRY = "saTrafficSelectorEntry";
	public static final String MAX_IP_ADDRESS = "maxIpAddress";
	public static final String MIN_IP_ADDRESS = "minIpAddress";
	public static final String MAX_PORT_NUMBER = "maxPortNumber";
	public static final String MIN_PORT_NUMBER = "minPortNumber";
	
	/**
	 * Minimum number of list entries of allowedTransforms per IPsec tunnel
	 * instance
	 */
	public static final int MIN_NUMBER_ALLOWED_TRANSFORMS = 0;
	
	/**
	 * Maximum number of list entries of allowedTransforms per IPsec tunnel
	 * instance
	 */
	public static final int MAX_NUMBER_ALLOWED_TRANSFORMS = 10;

	/**
	 * Minimum number of list entries of tsLocalIpAddressRanges per IPsec tunnel
	 * instance
	 */
	public static final int MIN_NUMBER_TS_LOCAL_IP_ADDRESS_RANGES = 1;

	/**
	 * Maximum number of list entries of tsLocalIpAddressRanges per IPsec tunnel
	 * instance
	 */
	public static final int MAX_NUMBER_TS_LOCAL_IP_ADDRESS_RANGES = 1;

	/**
	 * Minimum number of list entries of protocols per IPsec tunnel
	 * instance
	 */
	public static final int MIN_NUMBER_PROTOCOLS = 1;
	
	/**
	 * Maximum number of list entries of protocols per IPsec tunnel
	 * instance
	 */
	public static final int MAX_NUMBER_PROTOCOLS = 1;
	
	/**
	 * Minimum number of list entries of tsRemoteIpAddressRanges per IPsec
	 * tunnel instance
	 */
	public static final int MIN_NUMBER_TS_REMOTE_IP_ADDRESS_RANGES = 1;
	
	/**
	 * Maximum number of list entries of tsRemoteIpAddressRanges per IPsec
	 * tunnel instance
	 */
	public static final int MAX_NUMBER_TS_REMOTE_IP_ADDRESS_RANGES = 25;

	/**
	 * Should Anti-replay protection be performed for this Child SA
	 */
	public static final String ANTI_REPLAY_PROTECTION = "antiReplayProtection";

}
