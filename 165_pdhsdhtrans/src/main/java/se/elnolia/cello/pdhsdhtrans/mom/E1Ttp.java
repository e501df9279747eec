/*
 * Defines the E1Ttp managed object's attribute contract as string attribute keys with limits and
 * defaults, plus typed accessors that each take a Coordinator for the enclosing transaction and
 * may throw MoAccessException. Its label, degradation and reporting limits and defaults are the
 * same as E1PhysPathTerm's. It has no administrative state, loopback, line number or shutdown
 * timeout, and its general reservation is multi-valued.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface E1Ttp {
	
	public static final String TYPE_NAME = "E1Ttp";
	
	public static final String E1_TTP_ID = "E1TtpId";
	public static final String USER_LABEL = "userLabel";
	/**
	 * Label length runs 0 to 128; the empty default is at the lower bound.
	 */
	public static final int USER_LABEL_MAX_LENGTH = 128;
	public static final int USER_LABEL_MIN_LENGTH = 0;
	public static final String USER_LABEL_DEFAULT = "";
	public static final String DEG_DEG_THR = "degDegThr";
	/**
	 * Threshold runs 0 to 100 with default 30 and degDegM 2 to 10 with default 7; the constants
	 * only describe the ranges, and the setters here are not bound to them.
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
	public static final String CRC4_MODE = "crc4Mode";
	public static final String IDLE_PATTERN = "idlePattern";
	public static final String OPERATIONAL_STATE = "operationalState";
	public static final String AVAILABILITY_STATUS = "availabilityStatus";
	/**
	 * Unlike the singular reservation attributes of the path terminations, reservedBy is read
	 * through getReservedBy as an array of ManagedObject, while reservedByImaLink yields one
	 * object.
	 */
	public static final String RESERVED_BY = "reservedBy";
	public static final String RESERVED_BY_IMA_LINK = "reservedByImaLink";
	public static final String PM_ES = "pmEs";
	public static final String PM_SES = "pmSes";
	public static final String PM_UAS = "pmUas";
	public static final String CURRENT_PM_REGISTER = "currentPmRegister";

	public String getUserLabel(Coordinator tx) throws MoAccessException;
	public void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException;

	public int getDegDegThr(Coordinator tx) throws MoAccessException;
	public void setDegDegThr(int degdegthr, Coordinator tx) throws MoAccessException;

	public int getDegDegM(Coordinator tx) throws MoAccessException;
	public void setDegDegM(int degdegm, Coordinator tx) throws MoAccessException;

	public boolean getAisReporting(Coordinator tx) throws MoAccessException;
	public void setAisReporting(boolean aisreporting, Coordinator tx) throws MoAccessException;

	public boolean getRdiReporting(Coordinator tx) throws MoAccessException;
	public void setRdiReporting(boolean rdireporting, Coordinator tx) throws MoAccessException;

	public int getCrc4Mode(Coordinator tx) throws MoAccessException;
	public void setCrc4Mode(int crc4mode, Coordinator tx) throws MoAccessException;

	public int getIdlePattern(Coordinator tx) throws MoAccessException;
	public void setIdlePattern(int idlepattern, Coordinator tx) throws MoAccessException;

	/**
	 * Operational state, availability status and the PM values have getters only, so they are
	 * read-only here.
	 */
	public int getOperationalState(Coordinator tx) throws MoAccessException;

	public int getAvailabilityStatus(Coordinator tx) throws MoAccessException;

	public ManagedObject[] getReservedBy(Coordinator tx) throws MoAccessException;

	public ManagedObject getReservedByImaLink(Coordinator tx) throws MoAccessException;

	public int getPmEs(Coordinator tx) throws MoAccessException;

	public int getPmSes(Coordinator tx) throws MoAccessException;

	public int getPmUas(Coordinator tx) throws MoAccessException;

	/**
	 * Returned as a String array, unlike the int-valued PM counters.
	 */
	public String[] getCurrentPmRegister(Coordinator tx) throws MoAccessException;

}
