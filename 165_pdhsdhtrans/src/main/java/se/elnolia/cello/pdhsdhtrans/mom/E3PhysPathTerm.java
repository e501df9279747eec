/*
 * Defines the E3PhysPathTerm managed object's attribute contract: string attribute keys, limits
 * and defaults, and typed accessors that each take a Coordinator for the transaction in which the
 * read or write occurs and may throw MoAccessException. It shares label, degradation, reporting
 * and shutdown timeout limits with E1PhysPathTerm. It has no CRC4 mode, idle pattern or IMA link
 * reservation, and its line number range is narrower.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface E3PhysPathTerm {
	
	public static final String TYPE_NAME = "E3PhysPathTerm";
	
	public static final String E3_PHYS_PATH_TERM_ID = "E3PhysPathTermId";
	public static final String USER_LABEL = "userLabel";
	/**
	 * Label length runs 0 to 128, with the empty default at the lower bound.
	 */
	public static final int USER_LABEL_MAX_LENGTH = 128;
	public static final int USER_LABEL_MIN_LENGTH = 0;
	public static final String USER_LABEL_DEFAULT = "";
	public static final String ADMINISTRATIVE_STATE = "administrativeState";
	public static final String SHUT_DOWN_TIMEOUT = "shutDownTimeout";
	/**
	 * Timeout bounds are 0 to 100000 with default 1800; as constants they place no check on the
	 * value given to setShutDownTimeout.
	 */
	public static final int SHUT_DOWN_TIMEOUT_MIN = 0;
	public static final int SHUT_DOWN_TIMEOUT_MAX = 100000;
	public static final int SHUT_DOWN_TIMEOUT_DEFAULT = 1800;
	public static final String OPERATIONAL_STATE = "operationalState";
	public static final String AVAILABILITY_STATUS = "availabilityStatus";
	public static final String LINE_NO = "lineNo";
	/**
	 * Line number runs 1 to 2 here, against 1 to 8 for E1PhysPathTerm, and has no setter.
	 */
	public static final int LINE_NO_MIN = 1;
	public static final int LINE_NO_MAX = 2;
	public static final String LOOPBACK = "loopback";
	public static final String DEG_DEG_THR = "degDegThr";
	/**
	 * Threshold runs 0 to 100 with default 30; degDegM below runs 2 to 10 with default 7.
	 */
	public static final int DEG_DEG_THR_MIN = 0;
	public static final int DEG_DEG_THR_MAX = 100;
	public static final int DEG_DEG_THR_DEFAULT = 30;
	public static final String DEG_DEG_M = "degDegM";
	public static final int DEG_DEG_M_MIN = 2;
	public static final int DEG_DEG_M_MAX = 10;
	public static final int DEG_DEG_M_DEFAULT = 7;
	public static final String AIS_REPORTING = "aisReporting";
	public static final boolean AIS_REPORTING_DEFAULT = false;
	public static final String RDI_REPORTING = "rdiReporting";
	public static final boolean RDI_REPORTING_DEFAULT = false;
	/**
	 * Both reservation attributes return a single ManagedObject each, with no array form here.
	 */
	public static final String RESERVED_BY_TRAFFIC = "reservedByTraffic";
	public static final String RESERVED_BY_SYNC = "reservedBySync";
	public static final String PM_ES = "pmEs";
	public static final String PM_SES = "pmSes";
	public static final String PM_UAS = "pmUas";
	public static final String CURRENT_PM_REGISTER = "currentPmRegister";

	public String getUserLabel(Coordinator tx) throws MoAccessException;
	public void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException;
	
	/**
	 * Administrative state can be set, while operational state and availability status below have
	 * getters only.
	 */
	public int getAdministrativeState(Coordinator tx) throws MoAccessException;
	public void setAdministrativeState(int administrativestate, Coordinator tx) throws MoAccessException;

	public int getShutDownTimeout(Coordinator tx) throws MoAccessException;
	public void setShutDownTimeout(int shutdowntimeout, Coordinator tx) throws MoAccessException;

	public int getOperationalState(Coordinator tx) throws MoAccessException;

	public int getAvailabilityStatus(Coordinator tx) throws MoAccessException;

	public int getLineNo(Coordinator tx) throws MoAccessException;

	public int getLoopback(Coordinator tx) throws MoAccessException;
	public void setLoopback(int loopback, Coordinator tx) throws MoAccessException;

	public int getDegDegThr(Coordinator tx) throws MoAccessException;
	public void setDegDegThr(int degdegthr, Coordinator tx) throws MoAccessException;

	public int getDegDegM(Coordinator tx) throws MoAccessException;
	public void setDegDegM(int degdegm, Coordinator tx) throws MoAccessException;

	public boolean getAisReporting(Coordinator tx) throws MoAccessException;
	public void setAisReporting(boolean aisreporting, Coordinator tx) throws MoAccessException;

	public boolean getRdiReporting(Coordinator tx) throws MoAccessException;
	public void setRdiReporting(boolean rdireporting, Coordinator tx) throws MoAccessException;

	public ManagedObject getReservedByTraffic(Coordinator tx) throws MoAccessException;

	public ManagedObject getReservedBySync(Coordinator tx) throws MoAccessException;

	public int getPmEs(Coordinator tx) throws MoAccessException;

	public int getPmSes(Coordinator tx) throws MoAccessException;

	public int getPmUas(Coordinator tx) throws MoAccessException;

	/**
	 * Returned as a String array, unlike the int-valued PM counters.
	 */
	public String[] getCurrentPmRegister(Coordinator tx) throws MoAccessException;

}
