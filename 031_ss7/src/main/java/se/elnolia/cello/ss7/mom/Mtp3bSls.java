package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Signalling link set managed object. Only userLabel and cLinkAnsi have setters; every other
 * attribute is read-only through this interface.
 */
public interface Mtp3bSls {

	String TYPE_NAME = "Mtp3bSls";

	String MTP3B_SLS_ID = "Mtp3bSlsId";

	String USER_LABEL = "userLabel";

	int USER_LABEL_MAX_LENGTH = 128;

	/**
	 * Labels may be 0 to 128 characters long, so an empty label such as the default is valid.
	 */
	int USER_LABEL_MIN_LENGTH = 0;

	String USER_LABEL_DEFAULT = "";

	String OPERATIONAL_STATE = "operationalState";

	String AVAILABILITY_STATUS = "availabilityStatus";

	String USAGE_STATE = "usageState";

	String PERIODIC_LINK_TEST_FLAG = "periodicLinkTestFlag";

	/**
	 * Key for the Mtp3bSrs reference, which getMtp3bSrsId returns as a ManagedObject rather than
	 * an identifier value.
	 */
	String MTP3B_SRS_ID = "mtp3bSrsId";

	/**
	 * This attribute is multi-valued, unlike the other reference attributes. Its getter returns a
	 * ManagedObject array, which may hold both link set and service provider references.
	 */
	String RESERVED_BY = "reservedBy";

	String C_LINK_ANSI = "cLinkAnsi";

	/**
	 * The default is false, so a link set counts as a C-link set only after setCLinkAnsi sets it
	 * to true. According to the attribute's description, it has meaning only in ANSI systems.
	 */
	boolean C_LINK_ANSI_DEFAULT = false;

	// Attribute getters
	/**
	 * A human-readable label for the managed object.
	 */
	String getUserLabel(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * A human-readable label for the managed object.
	 */
	// Attribute setters
	void setUserLabel(String userLabel, Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Operational state of the link set. Defined states: null 0 disabled null 1
	 * enabled.
	 */
	int getOperationalState(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Availability status of the link set. Defined availability status's are:
	 * null 0 operational null 1 Failed null 2 Offline null 3 Unavailable null 4
	 * Degraded null 5 PowerOff null 6 Dependency null 9 InitializationRequired.
	 */
	int getAvailabilityStatus(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Usage state of the link set. Defined usage statuses are: null 0 active
	 * null 1 busy null 2 idle null 3 unknown.
	 */
	int getUsageState(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * A Boolean that controls the periodic Link Test function. Values:null True
	 * : Test routine initiated from the originating side. False : Test routine
	 * initiated from both the originating and terminating side.
	 */
	boolean getPeriodicLinkTestFlag(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Reference to a "Mtp3bSrs".
	 */
	ManagedObject getMtp3bSrsId(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Reference to a "Mtp3bSrLkItuId". List of reservation references as:null 1
	 * Link set. null 2 Service provider. The parent list of Service providers
	 * (e.g. D-L, L-A), the list includes the service provider, which is the
	 * parent for the corresponding routing sets.
	 */
	ManagedObject[] getReservedBy(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Applies only to C-link sets in ANSI systems. If true the link set is
	 * considered a C-link set.
	 */
	boolean getCLinkAnsi(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Applies only to C-link sets in ANSI systems. If true the link set is
	 * considered a C-link set.
	 */
	// Attribute setters
	void setCLinkAnsi(boolean cLinkAnsi,
			Coordinator transactionCoordinator) throws MoAccessException;


	/**
	 * To deactivate a Link set. Note that this has no effect on traffic over
	 * the routes or on the links.
	 */
	void actionDeactivateLinkSet(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * To activate a Link set. Note that this has no effect on traffic over the
	 * routes or on the links.
	 */
	void actionActivateLinkSet(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * To deactivate and immediately activate the Link set again (warm restart).
	 * Note that this has no effect on traffic over the routes or on the links.
	 */
	void actionEmergencyActivateLinkSet(Coordinator transactionCoordinator)
			throws MoAccessException;

}
