/*
 * Declares the PmService managed-object interface. String constants name each attribute and give
 * its MIN, MAX and default. Getters and setters read and write the attributes, each taking a
 * Coordinator and throwing MoAccessException. Integer attributes cover alarm ceasing deltas, a
 * warning limit percentage, monitor, PM file and counter limits, and a transaction timeout.
 * performanceDataPath can only be read, while performanceDataVolume and userLabel are writable
 * Strings.
 */
package se.elnolia.cello.managedelement.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface PmService {

	public static final String TYPE_NAME = "PmService";

	public static final String MINOR_ALARM_CEASING_DELTA = "minorAlarmCeasingDelta";

	/**
	 * The minor ceasing delta allows 1 to 30 with default 5. The warning ceasing delta below has
	 * the narrower 1 to 20 range with the same default.
	 */
	public static final int MINOR_ALARM_CEASING_DELTA_MIN = 1;
	public static final int MINOR_ALARM_CEASING_DELTA_MAX = 30;
	public static final int MINOR_ALARM_CEASING_DELTA_DEFAULT = 5;

	public static final String MAX_NO_OF_MONITORS = "maxNoOfMonitors";

	public static final int MAX_NO_OF_MONITORS_MIN = 1;
	public static final int MAX_NO_OF_MONITORS_MAX = 30;
	public static final int MAX_NO_OF_MONITORS_DEFAULT = 10;

	public static final String MAX_NO_OF_PM_FILES = "maxNoOfPmFiles";

	public static final int MAX_NO_OF_PM_FILES_MIN = 10;
	public static final int MAX_NO_OF_PM_FILES_MAX = 200;
	/**
	 * The default of 200 equals MAX_NO_OF_PM_FILES_MAX, so the default sits at the ceiling and can
	 * only be lowered, down to 10.
	 */
	public static final int MAX_NO_OF_PM_FILES_DEFAULT = 200;

	/**
	 * Only a getter exists for performanceDataPath, and no default constant is given.
	 */
	public static final String PERFORMANCE_DATA_PATH = "performanceDataPath";

	public static final String PERFORMANCE_DATA_VOLUME = "performanceDataVolume";

	/**
	 * Unlike the path, the volume has both a getter and a setter.
	 */
	public static final String PERFORMANCE_DATA_VOLUME_DEFAULT = "/c/";

	/**
	 * Naming attribute with no accessor in this interface.
	 */
	public static final String PM_SERVICE_ID = "PmServiceId";

	public static final String USER_LABEL = "userLabel";

	/**
	 * Same 0 to 128 bounds and empty default as ManagedElement.USER_LABEL. They are declared
	 * separately, so a change to one does not affect the other.
	 */
	public static final int USER_LABEL_MAX_LENGTH = 128;
	public static final int USER_LABEL_MIN_LENGTH = 0;

	public static final String USER_LABEL_DEFAULT = "";

	public static final String WARNING_ALARM_LIMIT_PERCENT = "warningAlarmLimitPercent";

	public static final int WARNING_ALARM_LIMIT_PERCENT_MIN = 0;
	public static final int WARNING_ALARM_LIMIT_PERCENT_MAX = 100;
	/**
	 * Percentage range 0 to 100, default 80.
	 */
	public static final int WARNING_ALARM_LIMIT_PERCENT_DEFAULT = 80;

	public static final String WARNING_ALARM_CEASING_DELTA = "warningAlarmCeasingDelta";

	public static final int WARNING_ALARM_CEASING_DELTA_MIN = 1;
	public static final int WARNING_ALARM_CEASING_DELTA_MAX = 20;
	public static final int WARNING_ALARM_CEASING_DELTA_DEFAULT = 5;

	public static final String MAX_NO_OF_COUNTERS = "maxNoOfCounters";

	/**
	 * The widest range here, 10000 to 3500000, with default 65000.
	 */
	public static final int MAX_NO_OF_COUNTERS_MIN = 10000;
	public static final int MAX_NO_OF_COUNTERS_MAX = 3500000;
	public static final int MAX_NO_OF_COUNTERS_DEFAULT = 65000;

	public static final String TRANSACTION_TIME_OUT = "transactionTimeOut";

	public static final int TRANSACTION_TIME_OUT_MIN = 60;
	public static final int TRANSACTION_TIME_OUT_MAX = 600;
	/**
	 * The default of 60 equals TRANSACTION_TIME_OUT_MIN, so the default timeout can only be
	 * raised, up to 600.
	 */
	public static final int TRANSACTION_TIME_OUT_DEFAULT = 60;

	// Methods
	public int getMinorAlarmCeasingDelta(Coordinator coord)
			throws MoAccessException;

	/**
	 * Setters take plain ints; the matching MIN and MAX constants above give each allowed range.
	 */
	public void setMinorAlarmCeasingDelta(int minorAlarmCeasingDelta,
			Coordinator coord) throws MoAccessException;

	public int getMaxNoOfMonitors(Coordinator coord) throws MoAccessException;

	public void setMaxNoOfMonitors(int maxNoOfMonitors, Coordinator coord)
			throws MoAccessException;

	public int getMaxNoOfPmFiles(Coordinator coord) throws MoAccessException;

	public void setMaxNoOfPmFiles(int maxNoOfPmFiles, Coordinator coord)
			throws MoAccessException;

	/**
	 * Among the String attributes, only the path has no setter.
	 */
	public String getPerformanceDataPath(Coordinator coord)
			throws MoAccessException;

	public String getPerformanceDataVolume(Coordinator coord)
			throws MoAccessException;

	public void setPerformanceDataVolume(String performanceDataVolume,
			Coordinator coord) throws MoAccessException;

	public String getUserLabel(Coordinator coord) throws MoAccessException;

	public void setUserLabel(String userLabel, Coordinator coord)
			throws MoAccessException;

	public int getWarningAlarmLimitPercent(Coordinator coord)
			throws MoAccessException;

	public void setWarningAlarmLimitPercent(int warningAlarmLimitPercent,
			Coordinator coord) throws MoAccessException;

	public int getWarningAlarmCeasingDelta(Coordinator coord)
			throws MoAccessException;

	public void setWarningAlarmCeasingDelta(int warningAlarmCeasingDelta,
			Coordinator coord) throws MoAccessException;

	public int getMaxNoOfCounters(Coordinator coord) throws MoAccessException;

	public void setMaxNoOfCounters(int maxNoOfCounters, Coordinator coord)
			throws MoAccessException;

	public int getTransactionTimeOut(Coordinator coord)
			throws MoAccessException;

	public void setTransactionTimeOut(int transactionTimeOut,
			Coordinator coord) throws MoAccessException;
}
