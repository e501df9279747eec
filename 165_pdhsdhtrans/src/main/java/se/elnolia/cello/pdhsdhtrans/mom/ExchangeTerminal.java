/*
 * Defines the ExchangeTerminal managed object's attribute contract: string attribute keys, limits
 * and defaults, and accessors that each take a Coordinator for the enclosing transaction and may
 * throw MoAccessException. Only the user label and shutting-down timer have setters; the other
 * attributes are read-only here.
 */
package se.elnolia.cello.pdhsdhtrans.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface ExchangeTerminal {
	
	public static final String TYPE_NAME = "ExchangeTerminal";
	
	public static final String EXCHANGE_TERMINAL_ID = "ExchangeTerminalId";
	public static final String USER_LABEL = "userLabel";
	public static final int USER_LABEL_MAX_LENGTH = 128;
	public static final int USER_LABEL_MIN_LENGTH = 0;
	public static final String USER_LABEL_DEFAULT = "";
	public static final String OPERATIONAL_STATE = "operationalState";
	public static final String AVAILABILITY_STATUS = "availabilityStatus";
	public static final String DESCRIPTION = "description";
	public static final String SHUTTING_DOWN_TIMER = "shuttingDownTimer";
	/**
	 * Taken as two min/max pairs, the timer limits allow 0 alone or 10 to 900; the default 0 falls
	 * in the first pair, and a value such as 5 fits neither.
	 */
	public static final int SHUTTING_DOWN_TIMER_MIN = 0;
	public static final int SHUTTING_DOWN_TIMER_MIN_2 = 10;
	public static final int SHUTTING_DOWN_TIMER_MAX = 0;
	public static final int SHUTTING_DOWN_TIMER_MAX_2 = 900;
	public static final int SHUTTING_DOWN_TIMER_DEFAULT = 0;
	public static final String PM_AAL2_CONNECTION_NO = "pmAal2ConnectionNo";

	public String getUserLabel(Coordinator tx) throws MoAccessException;
	public void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException;

	public int getOperationalState(Coordinator tx) throws MoAccessException;

	public int getAvailabilityStatus(Coordinator tx) throws MoAccessException;

	/**
	 * The description is returned as a framework Struct, not a string.
	 */
	public Struct getDescription(Coordinator tx) throws MoAccessException;

	public int getShuttingDownTimer(Coordinator tx) throws MoAccessException;
	public void setShuttingDownTimer(int shuttingdowntimer, Coordinator tx) throws MoAccessException;

	/**
	 * The AAL2 connection PM value comes back as an int array.
	 */
	public int[] getPmAal2ConnectionNo(Coordinator tx) throws MoAccessException;

}
