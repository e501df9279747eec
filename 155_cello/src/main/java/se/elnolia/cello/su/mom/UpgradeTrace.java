package se.elnolia.cello.su.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Every getter, setter and action here takes a Coordinator and may throw MoAccessException.
 */
public interface UpgradeTrace {
	public final static String TYPE_NAME = "UpgradeTrace";
	
	
	/* Attribute names */

	/**
	 * Sets the output mode.
	 * 
	 * Default value: TRACE_TO_FILE_AND_NOTIFICATION
	 */
	public final static String OUTPUT_MODE = "outputMode";

	/**
	 * Sets the trace level.
	 * 
	 * Default value: 2
	 */
	public final static String LEVEL = "level";

	/**
	 * Interface fields without modifiers are still public, static and final. The level runs from 2
	 * to 99, and the default 2 is the minimum, so the lowest level is the default.
	 */
	final static int LEVEL_MIN = 2;
	final static int LEVEL_MAX = 99;
	final static int LEVEL_DEFAULT = 2;

	/**
	 * Sets output trace file name.
	 */
	public final static String FILE_NAME = "fileName";

	/**
	 * The default trace file name. TRACE_DIRECTORY_PATH holds the directory without the file name.
	 */
	final static String FILE_NAME_DEFAULT = "Trace.log";

	/**
	 * Sets the maximum number of trace files to generate.
	 */
	public final static String FILE_SIZE = "fileSize";

	/**
	 * Range 1 to 1000000 inclusive. No default is defined here, unlike level and flush interval.
	 */
	final static int FILE_SIZE_MIN = 1;
	final static int FILE_SIZE_MAX = 1000000;

	/**
	 * Set the traceinfo flush interval
	 */
	public final static String FLUSH_INTERVAL = "flushInterval";

	/**
	 * Range 1 to 1000000 inclusive. The default of 1 is the minimum.
	 */
	final static int FLUSH_INTERVAL_MIN = 1;
	final static int FLUSH_INTERVAL_MAX = 1000000;
	final static int FLUSH_INTERVAL_DEFAULT = 1;

	/**
	 * Contains the Classes that shall send trace logs.
	 */
	public final static String ACTIVE_CLASSES = "activeClasses";

	/**
	 * Workflows active
	 */
	public final static String ACTIVE_FUNCTIONS = "activeFunctions";

	/**
	 * Determine if alarms shall be generated for trace logs or not
	 */
	public final static String SEND_LOGS_AS_NOTIFICATIONS = "sendLogsAsNotifications";

	/**
	 * Contains general information about the logs.
	 */
	public final static String TRACE_INFORMATION = "traceInformation";

	/**
	 * Type of storage media
	 * 
	 * Default value: FFS
	 */
	public final static String TYPE_OF_STORAGE = "typeOfStorage";

	public final static String UPGRADE_TRACE_ID = "UpgradeTraceId";

	/**
	 * the traces directory path with out trace file.
	 */
	public final static String TRACE_DIRECTORY_PATH = "traceDirectoryPath";

	// ===========================================================================

	int getOutputMode(Coordinator coordinator) throws MoAccessException;

	void setOutputMode(int value, Coordinator coordinator)
			throws MoAccessException;

	int getLevel(Coordinator coordinator) throws MoAccessException;

	void setLevel(int value, Coordinator coordinator) throws MoAccessException;

	String getFileName(Coordinator coordinator) throws MoAccessException;

	void setFileName(String value, Coordinator coordinator)
			throws MoAccessException;

	int getFileSize(Coordinator coordinator) throws MoAccessException;

	void setFileSize(int value, Coordinator coordinator)
			throws MoAccessException;

	int getFlushInterval(Coordinator coordinator) throws MoAccessException;

	void setFlushInterval(int value, Coordinator coordinator)
			throws MoAccessException;

	String[] getActiveClasses(Coordinator coordinator)
			throws MoAccessException;

	void setActiveClasses(String[] value, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Functions are int codes, while active classes are strings.
	 */
	int[] getActiveFunctions(Coordinator coordinator)
			throws MoAccessException;

	void setActiveFunctions(int[] value, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Read and written as an int, not a boolean.
	 */
	int getSendLogsAsNotifications(Coordinator coordinator)
			throws MoAccessException;

	void setSendLogsAsNotifications(
			int value,
			Coordinator coordinator)
			throws MoAccessException;

	Struct getTraceInformation(Coordinator coordinator)
			throws MoAccessException;

	int getTypeOfStorage(Coordinator coordinator) throws MoAccessException;

	void setTypeOfStorage(int value, Coordinator coordinator)
			throws MoAccessException;

	String getTraceDirectoryPath(Coordinator coordinator)
			throws MoAccessException;

	// ===========================================================================

	/***************************************************************************
	 * Actions.
	 **************************************************************************/

	/**
	 * Used to clear all additional log files. There are no parameters and the
	 * call always returns allowed values.
	 */
	void actionClearLogFile(Coordinator coordinator) throws MoAccessException;

	/**
	 * Set trace properties with default. Set output mode to FFS - level.
	 * Classes.
	 */
	void actionSetDefaultProperties(Coordinator coordinator)
			throws MoAccessException;

	void actionAddClasses(String[] classes, Coordinator coordinator)
			throws MoAccessException;

	void actionRemoveClasses(String[] classes, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Takes int codes, the same element type as activeFunctions.
	 */
	void actionAddFunctions(int[] modules, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Returns a list of all additional log files except the currently active
	 * one.
	 */
	String[] actionListNotActiveLogFiles(Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Used to delete one additional log file.
	 * 
	 * @param filename name of the file.
	 */
	void actionDeleteLogFile(String filename, Coordinator coordinator)
			throws MoAccessException;

	/**
	 * Takes int codes, the same element type as activeFunctions.
	 */
	void actionRemoveFunctions(int[] modules, Coordinator coordinator)
			throws MoAccessException;

	void actionReloadTraceProperties(Coordinator coordinator) throws MoAccessException;

	// ===========================================================================

	/**
	 * Flushes the buffered traces to file.
	 */
	void actionFlushTracesToFile(Coordinator coordinator)
			throws MoAccessException;
}
