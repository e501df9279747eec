package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * TTC signalling link managed object. It has the same attributes and defaults as Mtp3bSlItu except
 * prioBeforeSio, whose default is true here. It declares only the deactivate, activate and
 * emergency activate actions.
 */
public interface Mtp3bSlTtc {

	String TYPE_NAME = "Mtp3bSlTtc";

	String MTP3B_SL_TTC_ID = "Mtp3bSlTtcId";

	String USER_LABEL = "userLabel";

	int USER_LABEL_MAX_LENGTH = 128;

	/**
	 * Labels are limited to 0 through 128 characters. The minimum of zero allows an empty label,
	 * such as the default.
	 */
	int USER_LABEL_MIN_LENGTH = 0;

	String USER_LABEL_DEFAULT = "";

	/**
	 * Key for the Tp reference, which getTpId returns as a ManagedObject rather than an identifier
	 * value.
	 */
	String TP_ID = "tpId";

	String OPERATIONAL_STATE = "operationalState";

	String AVAILABILITY_STATUS = "availabilityStatus";

	String LINK_STATE = "linkState";

	String USAGE_STATE = "usageState";

	String SIGN_LINK_CODE = "signLinkCode";

	int SIGN_LINK_CODE_MIN = 0;

	/**
	 * These bounds match the 4-bit signalling link code. The range 0 to 15 covers all 16 values,
	 * and any larger number cannot fit in four bits.
	 */
	int SIGN_LINK_CODE_MAX = 15;

	String PROCEDURAL_STATE = "proceduralState";

	String AUTO_START_LINK = "autoStartLink";

	/**
	 * This defaults to true, so the start, restart and autostart procedures are enabled. Only a
	 * getter is declared, so the value cannot be changed through this interface.
	 */
	boolean AUTO_START_LINK_DEFAULT = true;

	String PRIO_BEFORE_SIO = "prioBeforeSio";

	/**
	 * This defaults to true here but to false in Mtp3bSlItu. With true, STM/RM messages get
	 * transmit priority during link congestion, as the setter's description states.
	 */
	boolean PRIO_BEFORE_SIO_DEFAULT = true;

	/**
	 * The PM counter keys follow. All their getters return int, and none of them has a setter.
	 */
	String PM_NO_OF_AALINSERVICE_IND = "pmNoOfAALINServiceInd";

	String PM_NO_OF_AALOUTIND = "pmNoOfAALOUTInd";

	String PM_NO_OF_COOXCOSENT = "pmNoOfCOOXCOSent";

	String PM_NO_OF_CBDSENT = "pmNoOfCBDSent";

	String PM_NO_OF_LOCAL_LINK_CONGEST_REC = "pmNoOfLocalLinkCongestRec";

	String PM_NO_OF_LOCAL_LINK_CONGEST_CEASE_REC = "pmNoOfLocalLinkCongestCeaseRec";

	String PM_NO_OF_MSUREC = "pmNoOfMSURec";

	String PM_NO_OF_MSUSENT = "pmNoOfMSUSent";

	String PM_NO_OF_REC_USER_DATA = "pmNoOfRecUserData";

	String PM_NO_OF_SENT_USER_DATA = "pmNoOfSentUserData";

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
	 * Reference to a Tp.
	 */
	ManagedObject getTpId(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Operational state of the Link. Defined states: null 0 disabled 1 enabled.
	 */
	int getOperationalState(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Availability status of the link. Defined availability statuses are: null
	 * 0 operational null 1 Failed null 2 Offline null 3 Unavailable null 4
	 * Degraded null 5 PowerOff null 6 Dependency null 9 InitializationRequired
	 */
	int getAvailabilityStatus(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Shows the status of physical layer. Defined link states are: null 0 Idle
	 * null 1 In-service null 2 Out-of-service - Local processor outage null 3
	 * Out-of-service - Remote processor outage null 4 Out-of-service -
	 * Management inhibit null 5 Suspension
	 */
	int getLinkState(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Indicates the usage state of the Link. Defined states: null 0 active null
	 * 1 busy null 2 idle null 3 unknown.
	 */
	int getUsageState(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Specifies the actual 4-bit signalling link code, which uniquely
	 * identifies this signalling link within the link set associated with a
	 * destination processor.
	 */
	int getSignLinkCode(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Check if the last management service action on LIH/RIH CK is completed.
	 */
	int getProceduralState(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Enable procedures Start link, Restart , Autostart.
	 */
	boolean getAutoStartLink(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * In case of link congestion, controls transmit priority of STM/RM messages
	 * (if "True", prioritized).
	 */
	boolean getPrioBeforeSio(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * In case of link congestion, controls transmit priority of STM/RM messages
	 * (if "True", prioritized).
	 */
	// Attribute setters
	void setPrioBeforeSio(boolean prioBeforeSio,
			Coordinator transactionCoordinator) throws MoAccessException;

	/**
	 * Global PM, number of AALIN-Service- Ind received - available only on
	 * signaling Link.
	 */
	int getPmNoOfAALINServiceInd(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Global PM, number of AALOUT-Ind received (available only on signaling
	 * Link).
	 */
	int getPmNoOfAALOUTInd(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Global PM, number of COO/XCO sent.
	 */
	int getPmNoOfCOOXCOSent(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Global PM, number of CBD sent.
	 */
	int getPmNoOfCBDSent(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Global PM, no. of LOCAL-LINK-CONGEST received.
	 */
	int getPmNoOfLocalLinkCongestRec(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Global PM, no. of LOCAL-LINK-CONGEST-CEASE received.
	 */
	int getPmNoOfLocalLinkCongestCeaseRec(
			Coordinator transactionCoordinator) throws MoAccessException;

	/**
	 * Global PM, number for MSUs received.
	 */
	int getPmNoOfMSURec(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Global PM, number of MSUs sent.
	 */
	int getPmNoOfMSUSent(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Global PM, number of user msg received (does not include forwarding,
	 * transfer unchanged or translation of received MSUs).
	 */
	int getPmNoOfRecUserData(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Global PM, number of user msg sent (does not include forwarding or
	 * translation of MSUs).
	 */
	int getPmNoOfSentUserData(Coordinator transactionCoordinator)
			throws MoAccessException;


	/**
	 * To de-activate a LIK, i.e. indicating that link is out of service.
	 */
	void actionDeactivate(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * To activate a LIK.
	 */
	void actionActivate(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * To deactivate and immediately activate the LIK again (warm restart). Note
	 * that this has no effect on traffic over the link.
	 */
	void actionEmergencyActivate(Coordinator transactionCoordinator)
			throws MoAccessException;


}
