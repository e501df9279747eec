/*
 * Declares the management view of an ITU signalling-link managed object as a Java interface. It
 * holds attribute-name strings, value bounds and defaults, then getters, two setters and five
 * actions. Every method takes a transaction Coordinator and may throw MoAccessException, so reads,
 * writes and actions are all made within a caller-supplied transaction.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp3bSlItu {

	String TYPE_NAME = "Mtp3bSlItu";

	String MTP3B_SL_ITU_ID = "Mtp3bSlItuId";

	String USER_LABEL = "userLabel";

	/**
	 * Length bounds for userLabel, 0 to 128 inclusive; the interface declares them but checks
	 * nothing itself.
	 */
	int USER_LABEL_MAX_LENGTH = 128;

	int USER_LABEL_MIN_LENGTH = 0;

	/**
	 * The empty default has length 0, which sits on USER_LABEL_MIN_LENGTH, so it is inside the
	 * allowed range.
	 */
	String USER_LABEL_DEFAULT = "";

	String OPERATIONAL_STATE = "operationalState";

	String AVAILABILITY_STATUS = "availabilityStatus";

	String TP_ID = "tpId";

	String LINK_STATE = "linkState";

	String USAGE_STATE = "usageState";

	String SIGN_LINK_CODE = "signLinkCode";

	int SIGN_LINK_CODE_MIN = 0;

	/**
	 * Codes run from 0 to 15 inclusive, so there are 16 values, which exactly fill 4 bits.
	 */
	int SIGN_LINK_CODE_MAX = 15;

	String PROCEDURAL_STATE = "proceduralState";

	String AUTO_START_LINK = "autoStartLink";

	boolean AUTO_START_LINK_DEFAULT = true;

	String PRIO_BEFORE_SIO = "prioBeforeSio";

	/**
	 * The default here is false, while the TTC variant declares PRIO_BEFORE_SIO_DEFAULT as true.
	 */
	boolean PRIO_BEFORE_SIO_DEFAULT = false;

	/**
	 * These PM_ names key the counters read by the getPmNo... methods below, each returned as an
	 * int.
	 */
	String PM_NO_OF_AALINSERVICE_IND = "pmNoOfAALINServiceInd";

	String PM_NO_OF_AALOUTIND = "pmNoOfAALOUTInd";

	String PM_NO_OF_CBDSENT = "pmNoOfCBDSent";

	String PM_NO_OF_COOXCOSENT = "pmNoOfCOOXCOSent";

	String PM_NO_OF_LOCAL_LINK_CONGEST_CEASE_REC = "pmNoOfLocalLinkCongestCeaseRec";

	String PM_NO_OF_LOCAL_LINK_CONGEST_REC = "pmNoOfLocalLinkCongestRec";

	String PM_NO_OF_MSUREC = "pmNoOfMSURec";

	String PM_NO_OF_MSUSENT = "pmNoOfMSUSent";

	String PM_NO_OF_REC_USER_DATA = "pmNoOfRecUserData";

	String PM_NO_OF_SENT_USER_DATA = "pmNoOfSentUserData";

	// Attribute getters
	String getUserLabel(Coordinator transactionCoordinator)
			throws MoAccessException;

	// Attribute setters
	void setUserLabel(String userLabel, Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * The operational state comes back as an int code rather than an enum, so callers compare
	 * against numeric values.
	 */
	int getOperationalState(Coordinator transactionCoordinator)
			throws MoAccessException;

	int getAvailabilityStatus(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Returns the referenced managed object itself, not its identifier string.
	 */
	ManagedObject getTpId(Coordinator transactionCoordinator)
			throws MoAccessException;

	int getLinkState(Coordinator transactionCoordinator)
			throws MoAccessException;

	int getUsageState(Coordinator transactionCoordinator)
			throws MoAccessException;

	int getSignLinkCode(Coordinator transactionCoordinator)
			throws MoAccessException;

	int getProceduralState(Coordinator transactionCoordinator)
			throws MoAccessException;

	boolean getAutoStartLink(Coordinator transactionCoordinator)
			throws MoAccessException;

	boolean getPrioBeforeSio(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * Only userLabel and prioBeforeSio have setters, so every other attribute is read-only through
	 * this interface.
	 */
	void setPrioBeforeSio(boolean prioBeforeSio,
			Coordinator transactionCoordinator) throws MoAccessException;

	int getPmNoOfAALINServiceInd(Coordinator transactionCoordinator)
			throws MoAccessException;

	int getPmNoOfAALOUTInd(Coordinator transactionCoordinator)
			throws MoAccessException;

	int getPmNoOfCBDSent(Coordinator transactionCoordinator)
			throws MoAccessException;

	int getPmNoOfCOOXCOSent(Coordinator transactionCoordinator)
			throws MoAccessException;

	int getPmNoOfLocalLinkCongestCeaseRec(
			Coordinator transactionCoordinator) throws MoAccessException;

	int getPmNoOfLocalLinkCongestRec(Coordinator transactionCoordinator)
			throws MoAccessException;

	int getPmNoOfMSURec(Coordinator transactionCoordinator)
			throws MoAccessException;

	int getPmNoOfMSUSent(Coordinator transactionCoordinator)
			throws MoAccessException;

	int getPmNoOfRecUserData(Coordinator transactionCoordinator)
			throws MoAccessException;

	int getPmNoOfSentUserData(Coordinator transactionCoordinator)
			throws MoAccessException;

	// Action methods
	void actionLocalInhibit(Coordinator transactionCoordinator)
			throws MoAccessException;

	/**
	 * The local inhibit and uninhibit actions form a pair; the TTC variant declares neither.
	 */
	void actionLocalUninhibit(Coordinator transactionCoordinator)
			throws MoAccessException;

	void actionDeactivate(Coordinator transactionCoordinator)
			throws MoAccessException;

	void actionActivate(Coordinator transactionCoordinator)
			throws MoAccessException;

	void actionEmergencyActivate(Coordinator transactionCoordinator)
			throws MoAccessException;

}
