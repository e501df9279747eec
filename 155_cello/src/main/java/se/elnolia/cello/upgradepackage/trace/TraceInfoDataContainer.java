/*
 * Holds one set of trace settings as plain mutable state: active class, function and
 * function-class filters, level, storage type, output mode, file name, file size, flush interval,
 * and a parallel group of SU fields. Fields start at TraceConstants defaults and change only
 * through setters, plus add/remove helpers for the class and function sets. TraceOutputHandler
 * reads a container to reconfigure output, and there the SU output mode overrides the ordinary one
 * unless it is -1.
 */
package se.elnolia.cello.upgradepackage.trace;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class TraceInfoDataContainer {
	/**
	 * Default label that getSU_VersionString returns until a caller sets another one.
	 */
	private String mySU_VersionString = "SU_SW: 1..5:pre_cpp_92:1..5-8 9-89.7-15 UE-SSW - INIT";

	/**
	 * Sorted sets, so elements must be mutually comparable or addAll throws ClassCastException.
	 * Getters return these same objects, so a caller's changes alter this container directly.
	 */
	private Collection myActiveClasses = new TreeSet();
	private Collection myActiveFunctions = new TreeSet();
	private Collection myActiveFunctionClasses = new TreeSet();
	private int myLevel = TraceConstants.DEFAULT_TRACE_LEVEL;
	private int myTypeOfStorage = TraceConstants.DEFAULT_TYPE_OF_STORAGE;
	private int mySendLogsAsNotifications = TraceConstants.DEFAULT_SEND_LOGS_AS_NOTIFICATION;
	private int myOutputMode = TraceConstants.DEFAULT_OUTPUT_MODE;
	private String myFileName = TraceConstants.DEFAULT_TRACE_FILE_NAME;
	private int myFileSize = TraceConstants.DEFAULT_TRACE_FILE_SIZE;
	private int myFlushInterval = TraceConstants.DEFAULT_FLUSH_INTERVAL;
	/**
	 * -1 is the not-set value for the SU integers. For myOutputModeSU,
	 * TraceOutputHandler.setOutputMode takes -1 as the cue to use myOutputMode instead.
	 */
	private int myNoDebugSU = -1;
	private Collection myLevelsSU = new TreeSet();
	private int myOutputModeSU = -1;
	private Map myActiveMethodsSU = new TreeMap();
	private boolean myDisableInfoAndLog = false;

	public Collection getActiveClasses() {
		return myActiveClasses;
	}

	/**
	 * Stores the caller's collection itself, not a copy, so later add/remove calls change that
	 * collection. After a null is passed, those calls throw NullPointerException.
	 */
	public void setActiveClasses(Collection anActiveClasses) {
		myActiveClasses = anActiveClasses;
	}

	/**
	 * Duplicates are absorbed while the backing collection is a set, as the default TreeSet is.
	 */
	public void addActiveClasses(Collection someActiveClasses) {
		myActiveClasses.addAll(someActiveClasses);
	}

	/**
	 * Elements that are not present are ignored, and an empty argument leaves the set unchanged.
	 */
	public void removeActiveClasses(Collection someClassesToRemove) {
		myActiveClasses.removeAll(someClassesToRemove);
	}

	public Collection getActiveFunctions() {
		return myActiveFunctions;
	}

	public void setActiveFunctions(Collection anActiveFunctions) {
		myActiveFunctions = anActiveFunctions;
	}

	public void addActiveFunctions(Collection someActiveFunctions) {
		myActiveFunctions.addAll(someActiveFunctions);
	}

	public void removeActiveFunctions(Collection someFunctionsToRemove) {
		myActiveFunctions.removeAll(someFunctionsToRemove);
	}

	public Collection getActiveFunctionClasses() {
		return myActiveFunctionClasses;
	}

	/**
	 * Unlike the class and function sets, this one has no add/remove helpers, so it can only be
	 * replaced whole.
	 */
	public void setActiveFunctionClasses(Collection aActiveFunctionClasses) {
		myActiveFunctionClasses = aActiveFunctionClasses;
	}

	public int getLevel() {
		return myLevel;
	}

	public void setLevel(int aLevel) {
		myLevel = aLevel;
	}

	public int getTypeOfStorage() {
		return myTypeOfStorage;
	}

	public void setTypeOfStorage(int aTypeOfStorage) {
		myTypeOfStorage = aTypeOfStorage;
	}

	public int getSendLogsAsNotifications() {
		return mySendLogsAsNotifications;
	}

	public void setSendLogsAsNotifications(int aSendLogsAsNotifications) {
		mySendLogsAsNotifications = aSendLogsAsNotifications;
	}

	public int getNoDebugSU() {
		return myNoDebugSU;
	}

	public void setNoDebugSU(int aNoDebugSU) {
		myNoDebugSU = aNoDebugSU;
	}

	public Collection getLevelsSU() {
		return myLevelsSU;
	}

	public void setLevelsSU(Collection aLevelsSU) {
		myLevelsSU = aLevelsSU;
	}

	public int getOutputMode() {
		return myOutputMode;
	}

	public void setOutputMode(int anOutputMode) {
		myOutputMode = anOutputMode;
	}

	public String getFileName() {
		return myFileName;
	}

	public void setFileName(String aFileName) {
		myFileName = aFileName;
	}

	public int getFileSize() {
		return myFileSize;
	}

	public void setFileSize(int aFileSize) {
		myFileSize = aFileSize;
	}

	public int getFlushInterval() {
		return myFlushInterval;
	}

	public void setFlushInterval(int aFlushInterval) {
		myFlushInterval = aFlushInterval;
	}

	public int getOutputModeSU() {
		return myOutputModeSU;
	}

	public void setOutputModeSU(int anOutputModeSU) {
		myOutputModeSU = anOutputModeSU;
	}

	public String getSU_VersionString() {
		return mySU_VersionString;
	}

	public void setSU_VersionString(String aSU_VersionString) {
		mySU_VersionString = aSU_VersionString;
	}

	public Map getActiveMethodsSU() {
		return myActiveMethodsSU;
	}

	public void setActiveMethodsSU(Map aActiveMethodsSU) {
		myActiveMethodsSU = aActiveMethodsSU;
	}

	/**
	 * Reads and writes myDisableInfoAndLog, although the accessor names carry the SU suffix.
	 */
	public boolean getDisableInfoAndLogSU() {
		return myDisableInfoAndLog;
	}

	public void setDisableInfoAndLogSU(boolean aDisableInfoAndLog) {
		myDisableInfoAndLog = aDisableInfoAndLog;
	}
}
