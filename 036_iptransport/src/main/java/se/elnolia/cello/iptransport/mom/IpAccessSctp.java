package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Proxy - Interface for IpAccessSctp attributes
 * 
 */
public interface IpAccessSctp {
	/** Type name of this Managed Object */
	public static final String TYPE_NAME = "IpAccessSctp";
	/** Name of attribute IpAccessSctpId */
	public static final String IP_ACCESS_SCTP_ID = "IpAccessSctpId";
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
	/**
	 * In gpb based node,reference to a IpAccessHostEtGpb object</br>
	 */
	public static final String IP_ACCESS_HOST_ET_REF1 = "ipAccessHostEtRef1";
	/**
	 * In gpb based node,reference to a second IpAccessHostEtGpb object</br>
	 */
	public static final String IP_ACCESS_HOST_ET_REF2 = "ipAccessHostEtRef2";
	/** Name of attribute operationalState */
	public static final String OPERATIONAL_STATE = "operationalState";
	/** Name of attribute availabilityStatus */
	public static final String AVAILABILITY_STATUS = "availabilityStatus";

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
	 * @return ManagedObject[]
	 * @throws MoAccessException
	 */

	public ManagedObject[] getReservedBy(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method returns the value of the ipAccessHostEtRef1 attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return ManagedObject
	 * @throws MoAccessException
	 */

	public ManagedObject getIpAccessHostEtRef1(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method sets the value of the ipAccessHostEtRef1 attribute.
	 * 
	 * @param ipAccessHostEtRef1
	 * @param coordinator
	 *            Coordinator to use for setting the value of this attribute
	 * @throws MoAccessException
	 */

	public void setIpAccessHostEtRef1(ManagedObject ipAccessHostEtRef1,
			final Coordinator coordinator) throws MoAccessException;

	/**
	 * This method returns the value of the ipAccessHostEtRef2 attribute.
	 * 
	 * @param coordinator
	 *            Coordinator to use for fetching the value of this attribute
	 * @return ManagedObject
	 * @throws MoAccessException
	 */

	public ManagedObject getIpAccessHostEtRef2(final Coordinator coordinator)
			throws MoAccessException;

	/**
	 * This method sets the value of the ipAccessHostEtRef2 attribute.
	 * 
	 * @param ipAccessHostEtRef2
	 * @param coordinator
	 *            Coordinator to use for setting the value of this attribute
	 * @throws MoAccessException
	 */

	public void setIpAccessHostEtRef2(ManagedObject ipAccessHostEtRef2,
			final Coordinator coordinator) throws MoAccessException;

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

}
