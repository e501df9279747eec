/*
 * Defines the E1PhysPathTerm managed object's attribute contract: string keys naming each
 * attribute, limits and defaults for several of them, and typed accessors. Every getter and setter
 * takes a Coordinator, so each read or write happens within the transaction that object stands
 * for, and each may fail with MoAccessException. Attributes exposed only by a getter, such as the
 * states, line number, reservations and PM counters, cannot be changed through this interface.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface E1PhysPathTerm {
	
	public static final String TYPE_NAME = "E1PhysPathTerm";
	
	public static final String E1_PHYS_PATH_TERM_ID = "E1PhysPathTermId";
	public static final String USER_LABEL = "userLabel";
	/**
	 * A label may be 0 to 128 characters; the default empty string sits at the lower bound, so
	 * leaving the label at its default is within range.
	 */
	public static final int USER_LABEL_MAX_LENGTH = 128;
	public static final int USER_LABEL_MIN_LENGTH = 0;
	public static final String USER_LABEL_DEFAULT = "";
	public static final String OPERATIONAL_STATE = "operationalState";
	public static final String LINE_NO = "lineNo";
	/**
	 * Line number is bounded 1 to 8 yet has no setter here, so callers can only read it.
	 */
	public static final int LINE_NO_MIN = 1;
	public static final int LINE_NO_MAX = 8;
	public static final String RESERVED_BY_TRAFFIC = "reservedByTraffic";
	public static final String LOOPBACK = "loopback";
	public static final String ADMINISTRATIVE_STATE = "administrativeState";
	public static final String AVAILABILITY_STATUS = "availabilityStatus";
	public static final String CRC4_MODE = "crc4Mode";
	public static final String IDLE_PATTERN = "idlePattern";
	public static final String DEG_DEG_THR = "degDegThr";
	/**
	 * Threshold bounds are 0 to 100 with default 30, which lies inside the range. These bounds are
	 * plain constants: nothing in this interface applies them to the value passed to setDegDegThr.
	 */
	public static final int DEG_DEG_THR_MIN = 0;
	public static final int DEG_DEG_THR_MAX = 100;
	public static final int DEG_DEG_THR_DEFAULT = 30;
	public static final String DEG_DEG_M = "degDegM";
	/**
	 * degDegM runs 2 to 10 with default 7; its lower bound is 2, not 0 as for the threshold.
	 */
	public static final int DEG_DEG_M_MIN = 2;
	public static final int DEG_DEG_M_MAX = 10;
	public static final int DEG_DEG_M_DEFAULT = 7;
	public static final String RDI_REPORTING = "rdiReporting";
	public static final boolean RDI_REPORTING_DEFAULT = false;
	public static final String AIS_REPORTING = "aisReporting";
	public static final boolean AIS_REPORTING_DEFAULT = false;
	public static final String SHUT_DOWN_TIMEOUT = "shutDownTimeout";
	/**
	 * Timeout bounds are 0 to 100000, with the default 1800 well inside them.
	 */
	public static final int SHUT_DOWN_TIMEOUT_MIN = 0;
	public static final int SHUT_DOWN_TIMEOUT_MAX = 100000;
	public static final int SHUT_DOWN_TIMEOUT_DEFAULT = 1800;
	public static final String RESERVED_BY_SYNC = "reservedBySync";
	public static final String RESERVED_BY_IMA_LINK = "reservedByImaLink";
	public static final String PM_ES = "pmEs";
	public static final String PM_SES = "pmSes";
	public static final String PM_UAS = "pmUas";
	public static final String CURRENT_PM_REGISTER = "currentPmRegister";

	public String getUserLabel(Coordinator tx) throws MoAccessException;
	public void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException;

	public int getOperationalState(Coordinator tx) throws MoAccessException;

	public int getLineNo(Coordinator tx) throws MoAccessException;

	/**
	 * Each reservation getter here returns a single ManagedObject, unlike E1Ttp's getReservedBy,
	 * which returns an array.
	 */
	public ManagedObject getReservedByTraffic(Coordinator tx) throws MoAccessException;

	public int getLoopback(Coordinator tx) throws MoAccessException;
	public void setLoopback(int loopback, Coordinator tx) throws MoAccessException;

	public int getAdministrativeState(Coordinator tx) throws MoAccessException;
	public void setAdministrativeState(int administrativestate, Coordinator tx) throws MoAccessException;

	public int getAvailabilityStatus(Coordinator tx) throws MoAccessException;

	public int getCrc4Mode(Coordinator tx) throws MoAccessException;
	public void setCrc4Mode(int crc4mode, Coordinator tx) throws MoAccessException;

	public int getIdlePattern(Coordinator tx) throws MoAccessException;
	public void setIdlePattern(int idlepattern, Coordinator tx) throws MoAccessException;

	public int getDegDegThr(Coordinator tx) throws MoAccessException;
	public void setDegDegThr(int degdegthr, Coordinator tx) throws MoAccessException;

	public int getDegDegM(Coordinator tx) throws MoAccessException;
	public void setDegDegM(int degdegm, Coordinator tx) throws MoAccessException;

	public boolean getRdiReporting(Coordinator tx) throws MoAccessException;
	public void setRdiReporting(boolean rdireporting, Coordinator tx) throws MoAccessException;

	public boolean getAisReporting(Coordinator tx) throws MoAccessException;
	public void setAisReporting(boolean aisreporting, Coordinator tx) throws MoAccessException;

	public int getShutDownTimeout(Coordinator tx) throws MoAccessException;
	public void setShutDownTimeout(int shutdowntimeout, Coordinator tx) throws MoAccessException;

	public ManagedObject getReservedBySync(Coordinator tx) throws MoAccessException;

	public ManagedObject getReservedByImaLink(Coordinator tx) throws MoAccessException;

	public int getPmEs(Coordinator tx) throws MoAccessException;

	public int getPmSes(Coordinator tx) throws MoAccessException;

	public int getPmUas(Coordinator tx) throws MoAccessException;

	/**
	 * The current PM register comes back as a String array, unlike the int-valued PM counters
	 * above.
	 */
	public String[] getCurrentPmRegister(Coordinator tx) throws MoAccessException;

}
