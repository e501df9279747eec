package se.elnolia.cello.managedelement.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Attribute names, bounds and defaults for the TimeSetting MO. Every accessor runs within the
 * given Coordinator transaction.
 */
public interface TimeSetting {

	/**
	 * Naming attribute. It has no getter or setter here.
	 */
	String TIME_SETTING_ID = "TimeSettingId";

	String USER_LABEL = "userLabel";

	/**
	 * A minimum length of 0 allows an empty label, which matches the "" default.
	 */
	int USER_LABEL_MIN_LENGTH = 0;

	int USER_LABEL_MAX_LENGTH = 128;

	String USER_LABEL_DEFAULT = "";

	/**
	 * timeOffset is 0 to 6 characters and defaults to empty.
	 */
	String TIME_OFFSET = "timeOffset";

	int TIME_OFFSET_MIN_LENGTH = 0;

	int TIME_OFFSET_MAX_LENGTH = 6;

	String TIME_OFFSET_DEFAULT = "";

	/**
	 * This boolean has only a getter here, with no setter, length bounds or default.
	 */
	String DAYLIGHT_SAVING_TIME_ON = "daylightSavingTimeOn";

	String DAYLIGHT_SAVING_TIME_OFFSET = "daylightSavingTimeOffset";

	int DAYLIGHT_SAVING_TIME_OFFSET_MIN_LENGTH = 0;

	/**
	 * The daylight saving offset is limited to 5 characters, one fewer than timeOffset.
	 */
	int DAYLIGHT_SAVING_TIME_OFFSET_MAX_LENGTH = 5;

	String DAYLIGHT_SAVING_TIME_OFFSET_DEFAULT = "";

	String DAYLIGHT_SAVING_TIME_START_DATE = "daylightSavingTimeStartDate";

	int DAYLIGHT_SAVING_TIME_START_DATE_MIN_LENGTH = 0;

	/**
	 * The start, end, off and on dates all share the same bounds: 0 to 16 characters, defaulting
	 * to empty.
	 */
	int DAYLIGHT_SAVING_TIME_START_DATE_MAX_LENGTH = 16;

	String DAYLIGHT_SAVING_TIME_START_DATE_DEFAULT = "";

	String DAYLIGHT_SAVING_TIME_END_DATE = "daylightSavingTimeEndDate";

	int DAYLIGHT_SAVING_TIME_END_DATE_MIN_LENGTH = 0;

	int DAYLIGHT_SAVING_TIME_END_DATE_MAX_LENGTH = 16;

	String DAYLIGHT_SAVING_TIME_END_DATE_DEFAULT = "";

	String GPS_TO_UTC_LEAP_SECONDS = "gpsToUtcLeapSeconds";

	/**
	 * Unlike the string attributes, this int is bounded by value, not length. The bounds are -1000
	 * and 1000, and the default of 0 lies between them.
	 */
	int GPS_TO_UTC_LEAP_SECONDS_MIN = -1000;

	int GPS_TO_UTC_LEAP_SECONDS_MAX = 1000;

	int GPS_TO_UTC_LEAP_SECONDS_DEFAULT = 0;

	String GPS_TO_UTC_LEAP_SECONDS_CHANGE_DATE = "gpsToUtcLeapSecondsChangeDate";

	int GPS_TO_UTC_LEAP_SECONDS_CHANGE_DATE_MIN_LENGTH = 0;

	/**
	 * The change date allows at most 11 characters, which is shorter than the daylight saving
	 * dates.
	 */
	int GPS_TO_UTC_LEAP_SECONDS_CHANGE_DATE_MAX_LENGTH = 11;

	String GPS_TO_UTC_LEAP_SECONDS_CHANGE_DATE_DEFAULT = "";

	String DAYLIGHT_SAVING_TIME_OFF_DATE = "daylightSavingTimeOffDate";

	int DAYLIGHT_SAVING_TIME_OFF_DATE_MIN_LENGTH = 0;

	int DAYLIGHT_SAVING_TIME_OFF_DATE_MAX_LENGTH = 16;

	String DAYLIGHT_SAVING_TIME_OFF_DATE_DEFAULT = "";

	String DAYLIGHT_SAVING_TIME_ON_DATE = "daylightSavingTimeOnDate";

	int DAYLIGHT_SAVING_TIME_ON_DATE_MIN_LENGTH = 0;

	int DAYLIGHT_SAVING_TIME_ON_DATE_MAX_LENGTH = 16;

	String DAYLIGHT_SAVING_TIME_ON_DATE_DEFAULT = "";

	/**
	 * nodeUTCTime is a long with no bounds or default. It is read with getNodeUTCTime and written
	 * only through actionSetNodeUTCTime, never through a setter.
	 */
	String NODE_UTCTIME = "nodeUTCTime";

	/**
	 * The factory registers under this name and reports it when creation is refused.
	 */
	String TYPE_NAME = "TimeSetting";

	/* get/set methods */

	/**
	 * Method getUserLabel.
	 * 
	 * @param coord
	 * @return String userLabel
	 * @throws MoAccessException
	 */
	public String getUserLabel(Coordinator coord) throws MoAccessException;

	/**
	 * Method setUserLabel.
	 * 
	 * @param userLabel
	 * @param coord
	 * @throws MoAccessException
	 */
	public void setUserLabel(String userLabel, Coordinator coord)
			throws MoAccessException;

	/**
	 * Method getTimeOffset.
	 * 
	 * @param coord
	 * @return String timeOffset
	 * @throws MoAccessException
	 */
	public String getTimeOffset(Coordinator coord) throws MoAccessException;

	/**
	 * Method setTimeOffset.
	 * 
	 * @param timeOffset
	 * @param coord
	 * @throws MoAccessException
	 */
	public void setTimeOffset(String timeOffset, Coordinator coord)
			throws MoAccessException;

	/**
	 * Method getDaylightSavingTimeOn.
	 * 
	 * @param coord
	 * @return boolean daylightSavingTimeOn
	 * @throws MoAccessException
	 */
	public boolean getDaylightSavingTimeOn(Coordinator coord)
			throws MoAccessException;

	/**
	 * Method getDaylightSavingTimeOffset.
	 * 
	 * @param coord
	 * @return String daylightSavingTimeOffset
	 * @throws MoAccessException
	 */
	public String getDaylightSavingTimeOffset(Coordinator coord)
			throws MoAccessException;

	/**
	 * Method setDaylightSavingTimeOffset.
	 * 
	 * @param daylightSavingTimeOffset
	 * @param coord
	 * @throws MoAccessException
	 */
	public void setDaylightSavingTimeOffset(String daylightSavingTimeOffset,
			Coordinator coord) throws MoAccessException;

	/**
	 * Method getDaylightSavingTimeStartDate.
	 * 
	 * @param coord
	 * @return String daylightSavingTimeStartDate
	 * @throws MoAccessException
	 */
	public String getDaylightSavingTimeStartDate(Coordinator coord)
			throws MoAccessException;

	/**
	 * Method setDaylightSavingTimeStartDate.
	 * 
	 * @param daylightSavingTimeStartDate
	 * @param coord
	 * @throws MoAccessException
	 */
	public void setDaylightSavingTimeStartDate(
			String daylightSavingTimeStartDate, Coordinator coord)
			throws MoAccessException;

	/**
	 * Method getDaylightSavingTimeEndDate.
	 * 
	 * @param coord
	 * @return String daylightSavingTimeEndDate
	 * @throws MoAccessException
	 */
	public String getDaylightSavingTimeEndDate(Coordinator coord)
			throws MoAccessException;

	/**
	 * Method setDaylightSavingTimeEndDate.
	 * 
	 * @param daylightSavingTimeEndDate
	 * @param coord
	 * @throws MoAccessException
	 */
	public void setDaylightSavingTimeEndDate(String daylightSavingTimeEndDate,
			Coordinator coord) throws MoAccessException;

	/**
	 * Method getGpsToUtcLeapSeconds.
	 * 
	 * @param coord
	 * @return int gpsToUtcLeapSeconds
	 * @throws MoAccessException
	 */
	public int getGpsToUtcLeapSeconds(Coordinator coord)
			throws MoAccessException;

	/**
	 * Method setGpsToUtcLeapSeconds.
	 * 
	 * @param gpsToUtcLeapSeconds
	 * @param coord
	 * @throws MoAccessException
	 */
	public void setGpsToUtcLeapSeconds(int gpsToUtcLeapSeconds,
			Coordinator coord) throws MoAccessException;

	/**
	 * Method getGpsToUtcLeapSecondsChangeDate.
	 * 
	 * @param coord
	 * @return String gpsToUtcLeapSecondsChangeDate
	 * @throws MoAccessException
	 */
	public String getGpsToUtcLeapSecondsChangeDate(Coordinator coord)
			throws MoAccessException;

	/**
	 * Method setGpsToUtcLeapSecondsChangeDate.
	 * 
	 * @param gpsToUtcLeapSecondsChangeDate
	 * @param coord
	 * @throws MoAccessException
	 */
	public void setGpsToUtcLeapSecondsChangeDate(
			String gpsToUtcLeapSecondsChangeDate, Coordinator coord)
			throws MoAccessException;

	/**
	 * Method getDaylightSavingTimeOffDate.
	 * 
	 * @param coord
	 * @return String daylightSavingTimeOffDate
	 * @throws MoAccessException
	 */
	public String getDaylightSavingTimeOffDate(Coordinator coord)
			throws MoAccessException;

	/**
	 * Method setDaylightSavingTimeOffDate.
	 * 
	 * @param daylightSavingTimeOffDate
	 * @param coord
	 * @throws MoAccessException
	 */
	public void setDaylightSavingTimeOffDate(String daylightSavingTimeOffDate,
			Coordinator coord) throws MoAccessException;

	/**
	 * Method getDaylightSavingTimeOnDate.
	 * 
	 * @param coord
	 * @return String daylightSavingTimeOnDate
	 * @throws MoAccessException
	 */
	public String getDaylightSavingTimeOnDate(Coordinator coord)
			throws MoAccessException;

	/**
	 * Method setDaylightSavingTimeOnDate.
	 * 
	 * @param daylightSavingTimeOnDate
	 * @param coord
	 * @throws MoAccessException
	 */
	public void setDaylightSavingTimeOnDate(String daylightSavingTimeOnDate,
			Coordinator coord) throws MoAccessException;

	/**
	 * Method getNodeUTCTime.
	 * 
	 * @param coord
	 * @return long nodeUTCTime
	 * @throws MoAccessException
	 */
	public long getNodeUTCTime(Coordinator coord) throws MoAccessException;

	/* Action methods */

	/**
	 * Method actionSetNodeUTCTime.
	 * 
	 * @param utcTime
	 * @param coord
	 * @throws MoAccessException
	 */
	public void actionSetNodeUTCTime(long utcTime, Coordinator coord)
			throws MoAccessException;
}
