/*
 * Declares the contract for reading and writing the attributes of a Vt15Ttp managed object. Each
 * attribute has a name constant, and some also have default and bound constants. Every getter and
 * setter takes the caller's Coordinator and may throw MoAccessException. It declares no path trace
 * or degradation attributes, and it adds a writable shutDownTimer and administrativeState.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * This interface provides access to all the attributes in the 'Vt15Ttp' MO
 */
public interface Vt15Ttp {
	
	/** The MO name */
	static final String TYPE_NAME = "Vt15Ttp";

	/** Vt15TtpId attribute name */
	static final String VT15_TTP_ID = "Vt15TtpId";

	/** userLabel attribute name */
	static final String USER_LABEL = "userLabel";
	/**
	 * Interface fields are implicitly public, static and final, so these constants are available
	 * to any caller without an instance.
	 */
	static final int USER_LABEL_MAX_LENGTH = 128;
	static final int USER_LABEL_MIN_LENGTH = 0;
	static final String USER_LABEL_DEFAULT = "";

	/** aisVreporting attribute name */
	static final String AIS_VREPORTING = "aisVreporting";
	static final boolean AIS_VREPORTING_DEFAULT = false;

	/** rdiVreporting attribute name */
	static final String RDI_VREPORTING = "rdiVreporting";
	static final boolean RDI_VREPORTING_DEFAULT = false;

	/** shutDownTimer attribute name */
	static final String SHUT_DOWN_TIMER = "shutDownTimer";
	/**
	 * The minimum is 1, so zero is outside the declared range. The default of 1800 lies between 1
	 * and 100000.
	 */
	static final int SHUT_DOWN_TIMER_MIN = 1;
	static final int SHUT_DOWN_TIMER_MAX = 100000;
	static final int SHUT_DOWN_TIMER_DEFAULT = 1800;

	/** operationalState attribute name */
	static final String OPERATIONAL_STATE = "operationalState";

	/** availabilityStatus attribute name */
	static final String AVAILABILITY_STATUS = "availabilityStatus";

	/** administrativeState attribute name */
	static final String ADMINISTRATIVE_STATE = "administrativeState";

	/** pmEs attribute name */
	static final String PM_ES = "pmEs";

	/** pmSes attribute name */
	static final String PM_SES = "pmSes";

	/** pmUas attribute name */
	static final String PM_UAS = "pmUas";

	/** currentPmRegister attribute name */
	static final String CURRENT_PM_REGISTER = "currentPmRegister";

	String getUserLabel(Coordinator coordinator) throws MoAccessException;

	void setUserLabel(String userLabel, Coordinator coordinator)
			throws MoAccessException;

	boolean getAisVreporting(Coordinator coordinator) throws MoAccessException;

	void setAisVreporting(boolean aisVreporting, Coordinator coordinator)
			throws MoAccessException;

	boolean getRdiVreporting(Coordinator coordinator) throws MoAccessException;

	void setRdiVreporting(boolean rdiVreporting, Coordinator coordinator)
			throws MoAccessException;

	int getShutDownTimer(Coordinator coordinator) throws MoAccessException;

	void setShutDownTimer(int shutDownTimer, Coordinator coordinator)
			throws MoAccessException;

	int getOperationalState(Coordinator coordinator) throws MoAccessException;

	int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

	/**
	 * administrativeState is the only state attribute with a setter, while operationalState and
	 * availabilityStatus are read-only here.
	 */
	int getAdministrativeState(Coordinator coordinator)
			throws MoAccessException;

	void setAdministrativeState(int administrativeState,
			Coordinator coordinator) throws MoAccessException;

	/**
	 * There are three pm counters, without a setter, against four in Vc3Ttp and Vc4Ttp, and their
	 * names lack the Vc part. Code keyed on attribute names therefore cannot reuse one set of
	 * constants across these types.
	 */
	int getPmEs(Coordinator coordinator) throws MoAccessException;

	int getPmSes(Coordinator coordinator) throws MoAccessException;

	int getPmUas(Coordinator coordinator) throws MoAccessException;

	String[] getCurrentPmRegister(Coordinator coordinator)
			throws MoAccessException;

}
