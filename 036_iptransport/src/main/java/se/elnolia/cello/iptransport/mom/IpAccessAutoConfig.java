package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * IP Access Auto Config managed Object interface. 
 * 
 *
 */
public interface IpAccessAutoConfig {

	/**
	 * This is the type name for the managed object class. The string constants below name its
	 * attributes, and every accessor works inside the transaction given by its Coordinator
	 * argument.
	 */
	public static final String TYPE_NAME = "IpAccessAutoConfig";
	// Attributes
	public static final String IP_ACCESS_AUTO_CONFIG_ID = "IpAccessAutoConfigId";

	/**
	 * This attribute allows the O&M to saves some information about the MO. 
	 */
	public static final String USER_LABEL = "userLabel";
	/**
	 * The upper bound on userLabel length is 128, the same limit the other managed objects in this
	 * package use.
	 */
	public static final int USER_LABEL_MAX_LENGTH = 128;
	/**
	 * A lower bound of zero means userLabel may hold a label with no characters at all.
	 */
	public static final int USER_LABEL_MIN_LENGTH = 0;
	public static final String USER_LABEL_DEFAULT = "";
	/**
	 * Empty MO-reference array is reserved to all Ethernet transport ports (including Internal Ethernet Port, Cascade Ethernet Port, Ethernet Transport Port).
	 * Default is to reserve all Ethernet transport ports.
	 */
	public static final String RESERVED_BY = "reservedBy";

	// Operational attributes	

	/**
	 * Number of unused IP Addresses in the range.
	 */
	public static final String NR_OF_UNUSED_ADRESSES = "nrOfUnusedAdresses";
	/**
	 * Total number of IP related to this MO (the size of the range of addresses).
	 */
	public static final String TOTAL_NR_OF_ADDRESSES = "totalNrOfAddresses";
	/**
	 * The Lowest IP address in the range managed by this MO.
	 */
	public static final String MIN_IP_ADDRESS = "minIpAddress";
	/**
	 * The highest IP address in the range managed by this MO.
	 */
	public static final String MAX_IP_ADDRESS = "maxIpAddress";

	//getters and setters
	/**
	 * 
	 * @param txn
	 * @return
	 * @throws MoAccessException
	 */
	public String getUserLabel(Coordinator txn) throws MoAccessException;

	/**
	 * 
	 * @param userLabel
	 * @param txn
	 * @throws MoAccessException
	 */
	public void setUserLabel(String userLabel, Coordinator txn)
			throws MoAccessException;
	/**
	 * 
	 * @param txn
	 * @return
	 * @throws MoAccessException
	 */
	public ManagedObject[] getReservedBy(Coordinator txn)
			throws MoAccessException;

	/**
	 * 
	 * @param txn
	 * @return
	 * @throws MoAccessException
	 */
	public int getNrOfUnusedAdresses(Coordinator txn) throws MoAccessException;

	/**
	 * 
	 * @param txn
	 * @return
	 * @throws MoAccessException
	 */
	public int getTotalNrOfAddresses(Coordinator txn) throws MoAccessException;

	/**
	 * 
	 * @param txn
	 * @return
	 * @throws MoAccessException
	 */
	public String getMinIpAddress(Coordinator txn) throws MoAccessException;

	/**
	 * 
	 * @param txn
	 * @return
	 * @throws MoAccessException
	 */
	public String getMaxIpAddress(Coordinator txn) throws MoAccessException;
}
