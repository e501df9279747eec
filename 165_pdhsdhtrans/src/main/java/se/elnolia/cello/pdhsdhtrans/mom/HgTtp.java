/*
 * Defines the HgTtp managed object's attribute contract: string attribute keys with defaults and
 * label limits, and accessors that take a Coordinator for the enclosing transaction and may throw
 * MoAccessException. Both reporting flags and the user label can be set; the operational state and
 * availability status are read-only here.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface HgTtp {
	
	public static final String TYPE_NAME = "HgTtp";
	
	/**
	 * The defaults for both reporting flags, this one and HG_BAIS_REPORTING_DEFAULT below, are
	 * false.
	 */
	public static final String HG_AIS_REPORTING = "hgAisReporting";
	public static final boolean HG_AIS_REPORTING_DEFAULT = false;
	public static final String AVAILABILITY_STATUS = "availabilityStatus";
	public static final String HG_TTP_ID = "HgTtpId";
	public static final String OPERATIONAL_STATE = "operationalState";
	public static final String HG_BAIS_REPORTING = "hgBaisReporting";
	public static final boolean HG_BAIS_REPORTING_DEFAULT = false;
	/**
	 * Label length runs 0 to 128, with the empty default at the lower bound.
	 */
	public static final String USER_LABEL = "userLabel";
	public static final int USER_LABEL_MAX_LENGTH = 128;
	public static final int USER_LABEL_MIN_LENGTH = 0;
	public static final String USER_LABEL_DEFAULT = "";

	public boolean getHgAisReporting(Coordinator tx) throws MoAccessException;
	public void setHgAisReporting(boolean hgaisreporting, Coordinator tx) throws MoAccessException;

	public int getAvailabilityStatus(Coordinator tx) throws MoAccessException;

	public int getOperationalState(Coordinator tx) throws MoAccessException;

	public boolean getHgBaisReporting(Coordinator tx) throws MoAccessException;
	public void setHgBaisReporting(boolean hgbaisreporting, Coordinator tx) throws MoAccessException;

	public String getUserLabel(Coordinator tx) throws MoAccessException;
	public void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException;

}
