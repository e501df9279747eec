/*
 * Keeps the System Upgrade trace settings in one shared container and writes setting changes
 * through the property-file handler. It also passes file and output settings on to the trace
 * output handler. One instance is built in the static initializer after both handler singletons
 * have been obtained, and its constructor loads the settings from the property file, falling back
 * to defaults. Setters update the container first, then write the matching property, and for file
 * name, size, flush interval and output modes they then reconfigure the output handler. Query
 * methods decide whether a method or SU level is to be logged, and function codes expand into sets
 * of short class names that are stored as active function classes.
 */
package se.elnolia.cello.upgradepackage.trace;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import se.elnolia.cello.configurationversion.main.exception.LogFileNotInUseException;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

public class TraceInformationHandler {
    /**
     * Function codes 0 to 22, matched in the switch of getFunctionIncludeClasses. A code outside
     * this range is accepted there, but it adds no class name beyond the empty string.
     */
    private static final int CREATE_UP = 0;
    private static final int CREATE_VIRTUAL_UP = 1;
    private static final int INSTALL_UP = 2;
    private static final int DELETE_UP = 3;
    private static final int VER_UPGRADE_FROM_VERSION = 4;
    private static final int VER_UPGRADE_CV = 5;
    private static final int VER_UPGRADE_PIU_SUPPORTED = 6;
    private static final int VER_UPGRADE_CHECKSUM_FOR_LM = 7;
    private static final int VER_UPGRADE_PIU_NOT_FAULTY = 8;
    private static final int RECONF_MO_REP_HANDLING = 9;
    private static final int RECONF_MO_PIU_TYPE_HANDLING = 10;
    private static final int RECONF_MO_RPU_HANDLING = 11;
    private static final int TRIGGER_INITIATE = 12;
    private static final int TRIGGER_EXECUTE = 13;
    private static final int TRIGGER_FINISH = 14;
    private static final int TRIGGER_HANDLING = 15;
    private static final int SAVING_CV = 16;
    private static final int REBOOT_NODE_UPGRADE = 17;
    private static final int REBOOT_JVM_UPGRADE = 18;
    private static final int REBOOT_PIU_UPGRADE = 19;
    private static final int SOFT_PIU_UPGRADE = 20;
    private static final int PLUG_AND_PLAY_PIU = 21;
    private static final int PLUG_AND_PLAY_FAN = 22;

    /**
     * Set once by the static initializer. It stays null if the constructor throws, and instance()
     * then returns null.
     */
    private static TraceInformationHandler myInstance = null;
    /**
     * Obtained in the static initializer before myInstance is built, because the constructor's
     * reload reads property values through it.
     */
    private static TracePropertyFileHandler myTracePropertyFileHandler = null;
    /**
     * Must be assigned before the constructor runs: reloadTracePropValues pushes file name, size,
     * flush interval and output mode to it right after loading.
     */
    private static TraceOutputHandler myTraceOutputHandler = null;
    /**
     * Current settings. reloadTracePropValues and setDefaultTraceProperties swap in a new
     * container object rather than changing the existing one.
     */
    private TraceInfoDataContainer myTraceInfoDataContainer;

    static {
        // These fields are declared above this block, so their null initializers have already run
        // and do not wipe out the values assigned here.
        myTraceOutputHandler = null;
        // Each step has its own try block, so a failure in one step is logged and the following
        // steps still run.
        try {
            myTraceOutputHandler = TraceOutputHandler.instance();
        } catch (Throwable t) {
            TraceOutputHandler.errorMessageLog(
                    TraceInformationHandler.class,
                    "static constructor",
                    "Failed to create generic SU log, throwable caught.", t);
        }
        // If this fails, the field stays null. The constructor's reload then throws
        // NullPointerException, which the constructor catches, and the defaults created there are
        // kept.
        try {
            myTracePropertyFileHandler = TracePropertyFileHandler.instance();
        } catch (Throwable e) {
            TraceOutputHandler
                    .errorMessageLog(
                            TraceInformationHandler.class,
                            "static constructor",
                            "Throwable caught when trying set myTracePropertyFileHandler.",
                            e);
        }
        // Built last, because construction reads both handler fields.
        try {
            myInstance = new TraceInformationHandler();
        } catch (Throwable t) {
            TraceOutputHandler
                    .errorMessageLog(
                            TraceInformationHandler.class,
                            "static constructor", "Throwable caught when trying set myInstance.", t);
        }
    }

    private TraceInformationHandler() {
        // Created before the reload, so the instance still holds default values if the reload
        // throws anything, including an error not caught inside reloadTracePropValues.
        myTraceInfoDataContainer = new TraceInfoDataContainer();

        try {
            reloadTracePropValues();
        } catch (Throwable t) {
            TraceOutputHandler
                    .errorMessageLog(
                            TraceInformationHandler.class,
                            "TraceInformationHandler()",
                            "Throwable caught when trying to reload the trace properties.", t);
        }
    }

    /**
     * Returns the instance that was created eagerly during class initialization. No lazy creation
     * happens here.
     */
    public static synchronized TraceInformationHandler instance() {
        return myInstance;
    }

    /**
     * Replaces the whole container with the values read from the property file. Only
     * TracePropertyFileHandlerException falls back to a new default container. Any other throwable
     * propagates to the caller.
     */
    public void reloadTracePropValues() {
        try {
            myTraceInfoDataContainer = myTracePropertyFileHandler.reloadValuesFromTracePropFile();
        } catch (TracePropertyFileHandlerException e) {
            TraceOutputHandler
                    .errorMessageLog(
                            TraceInformationHandler.class,
                            "reloadTracePropValues()",
                            "Exception caught when reloading trace properties from file. Default values will be used.");
            myTraceInfoDataContainer = new TraceInfoDataContainer();
        }
        // Runs on both the loaded and the default path, so the output handler always matches the
        // container that is now current.
        myTraceOutputHandler.setFileName(myTraceInfoDataContainer);
        myTraceOutputHandler.setFileSize(myTraceInfoDataContainer);
        myTraceOutputHandler.setFlushInterval(myTraceInfoDataContainer);
        myTraceOutputHandler.setOutputMode(myTraceInfoDataContainer);
    }

    /**
     * Recomputes the version string from the JVM classpath and stores it only in memory. It is not
     * written to the property file.
     */
    public void reloadSWM_Version() {
        myTraceInfoDataContainer.setSU_VersionString(defineSWM_Version());
    }

    public String getSU_VersionString() {
        return myTraceInfoDataContainer.getSU_VersionString();
    }

    /**
     * Resets every setting to the container defaults, but writes only the type-of-storage property
     * to the file. If that write throws, the defaults are already in memory and the output handler
     * has not been updated.
     */
    public void setDefaultTraceProperties() throws TracePropertyFileHandlerException {
        myTraceInfoDataContainer = new TraceInfoDataContainer();
        myTracePropertyFileHandler.setTypeOfStoragePropValue(myTraceInfoDataContainer);

        myTraceOutputHandler.setFileName(myTraceInfoDataContainer);
        myTraceOutputHandler.setFileSize(myTraceInfoDataContainer);
        myTraceOutputHandler.setFlushInterval(myTraceInfoDataContainer);
        myTraceOutputHandler.setOutputMode(myTraceInfoDataContainer);
    }

    /**
     * Passes through to the output handler and propagates LogFileNotInUseException.
     */
    public void clearTraceFile() throws LogFileNotInUseException {
        myTraceOutputHandler.clearLog();
    }

    public void flushToTraceFile() {
        myTraceOutputHandler.flushTraceFile();
    }

    /**
     * Copies the active classes in the collection's iteration order. Each element must be a
     * String, or a ClassCastException is thrown. An empty collection gives a zero-length array.
     */
    public String[] getActiveClassesStringArray() {
        Collection collTemp = myTraceInfoDataContainer.getActiveClasses();
        String[] arrayTemp = new String[collTemp.size()];
        Iterator iter = collTemp.iterator();
        for (int i = 0; iter.hasNext(); i++) {
            arrayTemp[i] = (String) iter.next();
        }
        return arrayTemp;
    }

    /**
     * Returns the container's own collection object, not a copy made here.
     */
    public Collection getActiveClasses() {
        return myTraceInfoDataContainer.getActiveClasses();
    }

    /**
     * Replaces the active classes, then saves them. If the save throws, the in-memory change stays
     * in place.
     */
    public void setActiveClasses(Collection aActiveClasses) throws TracePropertyFileHandlerException {
        myTraceInfoDataContainer.setActiveClasses(aActiveClasses);
        myTracePropertyFileHandler.setActiveClassesPropValue(myTraceInfoDataContainer);
    }

    /**
     * Merges the given classes into the current set before saving the resulting set.
     */
    public void addActiveClasses(Collection aActiveClasses) throws TracePropertyFileHandlerException {
        myTraceInfoDataContainer.addActiveClasses(aActiveClasses);
        myTracePropertyFileHandler.setActiveClassesPropValue(myTraceInfoDataContainer);
    }

    /**
     * Removes the given classes from the current set, then saves what remains.
     */
    public void removeActiveClasses(Collection aActiveClasses) throws TracePropertyFileHandlerException {
        myTraceInfoDataContainer.removeActiveClasses(aActiveClasses);
        myTracePropertyFileHandler.setActiveClassesPropValue(myTraceInfoDataContainer);
    }

    /**
     * Unboxes each element, which must be an Integer. The order follows the collection's iterator.
     */
    public int[] getActiveFunctionsIntArray() {
        Collection collTemp = myTraceInfoDataContainer.getActiveFunctions();
        int[] arrayTemp = new int[collTemp.size()];
        Iterator iter = collTemp.iterator();
        for (int i = 0; iter.hasNext(); i++) {
            arrayTemp[i] = ((Integer) iter.next()).intValue();
        }
        return arrayTemp;
    }

    public Collection getActiveFunctions() {
        return myTraceInfoDataContainer.getActiveFunctions();
    }

    /**
     * Short class names derived from the active function codes by the set, add and remove methods
     * of this class.
     */
    public Collection getActiveFunctionClasses() {
        return myTraceInfoDataContainer.getActiveFunctionClasses();
    }

    /**
     * Stores and saves the codes, then rebuilds the active function classes as the union of
     * getFunctionIncludeClasses over the argument. Example: codes {12, 14} both map to
     * ProgramMO_Handler, so the TreeSet holds {"", "ProgramMO_Handler"}. If the save throws, the
     * codes are already changed but the function classes are not rebuilt.
     */
    public void setActiveFunctions(Collection aActiveFunctions) throws TracePropertyFileHandlerException {
        myTraceInfoDataContainer.setActiveFunctions(aActiveFunctions);
        myTracePropertyFileHandler.setActiveFunctionsPropValue(myTraceInfoDataContainer);

        // A TreeSet removes duplicates across functions and keeps the names sorted. The empty
        // string shared by every function appears once.
        Collection collAllFunctionsActivePackages = new TreeSet();
        Collection collTempIncludePackages = null;
        Iterator iterOnactiveFunctions = aActiveFunctions.iterator();
        while (iterOnactiveFunctions.hasNext()) {
            collTempIncludePackages = getFunctionIncludeClasses(((Integer) iterOnactiveFunctions.next()).intValue());
            collAllFunctionsActivePackages.addAll(collTempIncludePackages);
        }

        myTraceInfoDataContainer.setActiveFunctionClasses(collAllFunctionsActivePackages);
    }

    /**
     * After merging, the union is rebuilt from every active code in the container, not just the
     * added ones. This keeps classes from codes that were active earlier.
     */
    public void addActiveFunctions(Collection aActiveFunctions) throws TracePropertyFileHandlerException {
        myTraceInfoDataContainer.addActiveFunctions(aActiveFunctions);
        myTracePropertyFileHandler.setActiveFunctionsPropValue(myTraceInfoDataContainer);

        Collection collAllFunctionsActivePackages = new TreeSet();
        Collection collTempIncludePackages = null;
        Iterator iterOnactiveFunctions = myTraceInfoDataContainer.getActiveFunctions().iterator();
        while (iterOnactiveFunctions.hasNext()) {
            collTempIncludePackages = getFunctionIncludeClasses(((Integer) iterOnactiveFunctions.next()).intValue());
            collAllFunctionsActivePackages.addAll(collTempIncludePackages);
        }

        myTraceInfoDataContainer.setActiveFunctionClasses(collAllFunctionsActivePackages);
    }

    /**
     * The union is rebuilt from the codes that remain, so a class still needed by a remaining
     * function stays in the set. Example: removing 12 while 14 is active keeps ProgramMO_Handler.
     */
    public void removeActiveFunctions(Collection aActiveFunctions) throws TracePropertyFileHandlerException {
        myTraceInfoDataContainer.removeActiveFunctions(aActiveFunctions);
        myTracePropertyFileHandler.setActiveFunctionsPropValue(myTraceInfoDataContainer);

        Collection collAllFunctionsActivePackages = new TreeSet();
        Collection collTempIncludePackages = null;
        Iterator iterOnactiveFunctions = myTraceInfoDataContainer.getActiveFunctions().iterator();
        while (iterOnactiveFunctions.hasNext()) {
            collTempIncludePackages = getFunctionIncludeClasses(((Integer) iterOnactiveFunctions.next()).intValue());
            collAllFunctionsActivePackages.addAll(collTempIncludePackages);
        }

        myTraceInfoDataContainer.setActiveFunctionClasses(collAllFunctionsActivePackages);
    }

    public String getFileName() {
        return myTraceInfoDataContainer.getFileName();
    }

    /**
     * Sets the name in memory, saves it, then redirects the output handler. A save failure leaves
     * the output handler on the old name, although the container already holds the new one.
     */
    public void setFileName(String aFileName) throws TracePropertyFileHandlerException {
        myTraceInfoDataContainer.setFileName(aFileName);
        myTracePropertyFileHandler.setFileNamePropValue(myTraceInfoDataContainer);
        myTraceOutputHandler.setFileName(myTraceInfoDataContainer);
    }

    public int getFileSize() {
        return myTraceInfoDataContainer.getFileSize();
    }

    /**
     * Same three steps as setFileName. The size is not checked here.
     */
    public void setFileSize(int aFileSize) throws TracePropertyFileHandlerException {
        myTraceInfoDataContainer.setFileSize(aFileSize);
        myTracePropertyFileHandler.setFileSizePropValue(myTraceInfoDataContainer);
        myTraceOutputHandler.setFileSize(myTraceInfoDataContainer);
    }

    public int getFlushInterval() {
        return myTraceInfoDataContainer.getFlushInterval();
    }

    /**
     * Same three steps. The interval is passed unchecked to the output handler.
     */
    public void setFlushInterval(int aFlushInterval) throws TracePropertyFileHandlerException {
        myTraceInfoDataContainer.setFlushInterval(aFlushInterval);
        myTracePropertyFileHandler.setFlushIntervalPropValue(myTraceInfoDataContainer);
        myTraceOutputHandler.setFlushInterval(myTraceInfoDataContainer);
    }

    public int getLevel() {
        return myTraceInfoDataContainer.getLevel();
    }

    /**
     * Only the container and the property file are updated. The output handler is not reconfigured
     * for the level.
     */
    public void setLevel(int aLevel) throws TracePropertyFileHandlerException {
        myTraceInfoDataContainer.setLevel(aLevel);
        myTracePropertyFileHandler.setLevelPropValue(myTraceInfoDataContainer);
    }

    public int getOutputMode() {
        return myTraceInfoDataContainer.getOutputMode();
    }

    /**
     * Sets the mode in memory, saves it, then reconfigures the output handler from the container.
     */
    public void setOutputMode(int aOutputMode) throws TracePropertyFileHandlerException {
        myTraceInfoDataContainer.setOutputMode(aOutputMode);
        myTracePropertyFileHandler.setOutputModePropValue(myTraceInfoDataContainer);
        myTraceOutputHandler.setOutputMode(myTraceInfoDataContainer);
    }

    //Returns the current outputModeSU
    public int getOutputModeSU() {
        return myTraceInfoDataContainer.getOutputModeSU();
    }

    /**
     * The value -1 is left out of logTheTraceProperties. noDebug() compares this value against
     * NO_DEBUG_ACTIVE.
     */
    public int getNoDebugSU() {
        return myTraceInfoDataContainer.getNoDebugSU();
    }

    /**
     * Saved but not pushed to the output handler. noDebug() reads the new value directly from the
     * container.
     */
    public void setNoDebugSU(int aNoDebugSU) throws TracePropertyFileHandlerException {
        myTraceInfoDataContainer.setNoDebugSU(aNoDebugSU);
        myTracePropertyFileHandler.setNoDebugSU_PropValue(myTraceInfoDataContainer);
    }

    public void setOutputModeSU(int aOutputModeSU) throws TracePropertyFileHandlerException {
        //aOutputModeSU is not validated here.
        myTraceInfoDataContainer.setOutputModeSU(aOutputModeSU);
        myTracePropertyFileHandler.setOutputModeSU_PropValue(myTraceInfoDataContainer);
        // Calls the output handler's setOutputMode with the whole container, so the SU mode takes
        // effect through the same call as the normal output mode.
        myTraceOutputHandler.setOutputMode(myTraceInfoDataContainer);
    }

    /**
     * An empty collection means every level passes isLevelSU_ToBeLogged.
     */
    public Collection getLevelsSU() {
        return myTraceInfoDataContainer.getLevelsSU();
    }

    /**
     * Replaces the level filter and saves it. Passing an empty collection turns level filtering
     * off, as clearTraceLevelSU does.
     */
    public void setTraceLevelsSU(Collection aLevelsSU) throws TracePropertyFileHandlerException {
        myTraceInfoDataContainer.setLevelsSU(aLevelsSU);
        myTracePropertyFileHandler.setLevelsSU_PropValue(myTraceInfoDataContainer);
    }

    /**
     * Maps a class name to a collection of method-name strings. isMethodSU_ToBeLogged relies on
     * this shape.
     */
    public Map getActiveMethodsSU() {
        return myTraceInfoDataContainer.getActiveMethodsSU();
    }

    public boolean getDisableInfoAndLogSU() {
        return myTraceInfoDataContainer.getDisableInfoAndLogSU();
    }

    /**
     * Replaces the method filter and saves it. The value type of the map must match the casts in
     * isMethodSU_ToBeLogged.
     */
    public void setActiveMethodsSU(Map aActiveMethodsSU) throws TracePropertyFileHandlerException {
        myTraceInfoDataContainer.setActiveMethodsSU(aActiveMethodsSU);
        myTracePropertyFileHandler.setActiveMethodsPropValue(myTraceInfoDataContainer);
    }

    /**
     * Clear of LevelsSU. LevelsSU is set to an empty collection which is not null, and is then saved to the trace property file.
     */
    public void clearTraceLevelSU() throws TracePropertyFileHandlerException {
        // A TreeSet is used so that later contains checks on Integer levels work on a sorted set.
        myTraceInfoDataContainer.setLevelsSU(new TreeSet());
        myTracePropertyFileHandler.setLevelsSU_PropValue(myTraceInfoDataContainer);
    }

    public int getSendLogsAsNotifications() {
        return myTraceInfoDataContainer.getSendLogsAsNotifications();
    }

    /**
     * The value is not validated here. Values that match no constant are shown as UNKNOWN VALUE in
     * the properties log.
     */
    public void setSendLogsAsNotifications(int aSendLogsAsNotifications) throws TracePropertyFileHandlerException {
        myTraceInfoDataContainer.setSendLogsAsNotifications(aSendLogsAsNotifications);
        myTracePropertyFileHandler.setSendLogsAsNotificationPropValue(myTraceInfoDataContainer);
    }

    /**
     * Comes from the output handler, not from the container.
     */
    public String getTraceDirectoryPath() {
        return myTraceOutputHandler.getTraceDirectoryPath();
    }

    /**
     * get the current type of the storage (eg FILE)
     */
    public int getTypeOfStorage() {
        return myTraceInfoDataContainer.getTypeOfStorage();
    }

    public void setTypeOfStorage(int aTypeOfStorage) throws TracePropertyFileHandlerException {
        //aTypeOfStorage is not validated here.
        myTraceInfoDataContainer.setTypeOfStorage(aTypeOfStorage);
        myTracePropertyFileHandler.setTypeOfStoragePropValue(myTraceInfoDataContainer);
    }


    /**
     * Delete the file indicated by the parameter aFileName
     */
    public void deleteLogFile(String aFileName) throws TraceWriterException {
        // Deletes through the output handler and passes its TraceWriterException on to the caller.
        myTraceOutputHandler.deleteLogFile(aFileName);
    }

    /**
     * Lists the plain files in the trace directory, except the one whose name equals the current
     * trace file name. Subdirectories are skipped. A missing directory is logged and gives an
     * empty array.
     */
    public String[] getNotActiveLogFiles() {
        java.lang.String[] retArrayOfStrings = new String[0];
        ArrayList allLogs = new ArrayList();

        String directoryPath = myTraceOutputHandler.getTraceDirectoryPath();
        File file = new File(directoryPath);

        if (file.exists()) {
            String fileList[] = file.list();

            File tmpFile;
            for (int i = 0; i < fileList.length; i++) {
                // The entry name is appended directly to the directory path, so the path must
                // already end with a separator for the isDirectory check to look at the right
                // entry.
                tmpFile = new File(directoryPath + fileList[i]);
                if (!tmpFile.isDirectory()) {
                    //Was a file, check if it inuse
                    if (!tmpFile.getName().equals(myTraceInfoDataContainer.getFileName())) {
                        //Not inuse so add to the collection.
                        allLogs.add(tmpFile.getName());
                    }
                }
            }
            // Copies the names into a String array of exactly the number of files found.
            Object[] tmpObject = allLogs.toArray();
            retArrayOfStrings = new String[tmpObject.length];
            for (int i = 0; i < tmpObject.length; i++) {
                retArrayOfStrings[i] = (String) tmpObject[i];
            }
        } else {
            TraceOutputHandler.errorMessageLog(TraceInformationHandler.class,
                    "getNotActiveLogFiles ( )", "\n\tCould not find the directory." + "\n\tmyDefaultPathName: "
                            + TraceConstants.DEFAULT_TRACE_PATH_NAME);
        }
        return retArrayOfStrings;
    }

    /**
     * With no method filter, every method is logged. A class without an entry is also logged in
     * full. Only a listed class is restricted to its listed methods. Example: with {"A": ["run"]},
     * ("B", "x") gives true, and ("A", "stop") gives false unless isMethodNamesEqual matches it
     * with "run".
     */
    public boolean isMethodSU_ToBeLogged(String aClassName, String aMethodName) {
        //First, check if methodsSU collection is empty.
        if (myTraceInfoDataContainer.getActiveMethodsSU().isEmpty()) {
            //All methods are to be logged
            return true;
        } else {
            //Methods are included.
            //Now check if aClassName is included in this collection
            if (myTraceInfoDataContainer.getActiveMethodsSU().containsKey(aClassName)) {
                //Yes, classname is contained in this collection
                //Fetch all methods (Strings) to be logged.
                Collection coll = (Collection) myTraceInfoDataContainer.getActiveMethodsSU().get(aClassName);
                // The collection's elements are cast to String, so entries must be method-name
                // strings.
                String tempMethodName;
                //Now check if aMethodName is contained in this collection
                Iterator iterMethodSU = coll.iterator();
                while (iterMethodSU.hasNext()) {
                    //A method name, kind of, in the collection.
                    tempMethodName = (String) iterMethodSU.next();
                    // Matching uses TraceAttributeValidator instead of equals, so the two names
                    // may match without being identical strings.
                    if (TraceAttributeValidator.isMethodNamesEqual(aMethodName, tempMethodName)) {
                        //Yes, aMethod name exists. Return true
                        return true;
                    }
                }
                //Method NOT found. Return false
                return false;
            } else {
                //No, classname is NOT contained in this collection
                //So the result of this check is true (method is to be logged).
                return true;
            }
        }
    }

    /**
     * An empty level set allows every level. Otherwise the level passes only if the set contains
     * an equal Integer.
     */
    public boolean isLevelSU_ToBeLogged(int aLevelSU) {
        //First, check if levelsSU collection is empty
        if (myTraceInfoDataContainer.getLevelsSU().isEmpty()) {
            //All levels are to be logged.
            return true;
        } else {
            //Levels are included.  Now check if aLevelSU is included in this collection.
            //See if the collection contains the Integer aLevelSU object.
            if (myTraceInfoDataContainer.getLevelsSU().contains(new Integer(aLevelSU))) {
                //Yes, it is.
                return true;
            } else {
                //No, it is not.
                return false;
            }
        }
    }

    /**
     * Builds one multi-line report of the current settings and writes it through Trace.log1. An
     * Exception while building or logging is caught and reported as info, so it does not reach the
     * caller.
     */
    public void logTheTraceProperties(String aLoggerEvent) {
        try {
            String traceProperties = "Log reason: " + aLoggerEvent
                    + "\n\tCurrent properties for System Upgrade trace functionality:" + "\n\tActive classes: "
                    + TraceAttributeValidator.convertCollectionToLogString(myTraceInfoDataContainer.getActiveClasses())
                    + "\n\tActive functions: "
                    + TraceAttributeValidator.convertCollectionToLogString(myTraceInfoDataContainer.getActiveFunctions())
                    + "\n\tActive function classes: "
                    + TraceAttributeValidator.convertCollectionToLogString(myTraceInfoDataContainer.getActiveFunctionClasses())
                    + "\n\tMaximum trace log file size: " + myTraceInfoDataContainer.getFileSize() + " (kB)"
                    + "\n\tNumber of trace logs before flush: " + myTraceInfoDataContainer.getFlushInterval()
                    + "\n\tTrace level: " + myTraceInfoDataContainer.getLevel() + "\n\tOutput mode: "
                    + getOutputModeAsString(myTraceInfoDataContainer.getOutputMode())
                    + "\n\tSend Logs As Notifications: "
                    + getSendLogsAsNotificationsAsString(myTraceInfoDataContainer.getSendLogsAsNotifications())
                    + "\n\tTrace file name: " + myTraceInfoDataContainer.getFileName() + "\n\tTrace file directory path: " + myTraceOutputHandler.getTraceDirectoryPath()
                    + "\n\tType of storage: " + getTypeOfStorageAsString(myTraceInfoDataContainer.getTypeOfStorage());

            // These three lines are added only when they carry information. An empty level set, or
            // -1 for NoDebugSU or OutputModeSU, is left out.
            if (!myTraceInfoDataContainer.getLevelsSU().isEmpty()) {
                traceProperties += "\n\tLevelsSU: "
                        + TraceAttributeValidator.convertLevelsSU_Collection(myTraceInfoDataContainer.getLevelsSU());
            }
            if (myTraceInfoDataContainer.getNoDebugSU() != -1) {
                traceProperties += "\n\tNoDebugSU: " + myTraceInfoDataContainer.getNoDebugSU();
            }
            if (myTraceInfoDataContainer.getOutputModeSU() != -1) {
                traceProperties += "\n\tOutputModeSU: " + myTraceInfoDataContainer.getOutputModeSU();
            }

            // this.getClass() is used here, while the fallback message uses the class literal.
            Trace.log1(this.getClass(), "logTheTraceProperties(String aLoggerEvent)", traceProperties);

        } catch (Exception exc) {
            TraceOutputHandler
                    .infoMessageLog(
                            TraceInformationHandler.class,
                            "logTheTraceProperties(String aLogReason)",
                            "Failed to log the trace properties, exception caught. Exception: " + exc);
        }
    }//logTheTraceProperties(String aLoggerEvent) ends.

    /**
     * True only when NoDebugSU equals NO_DEBUG_ACTIVE. Any other value, including -1, gives false.
     */
    boolean noDebug() {
        boolean result = false;
        if (myTraceInfoDataContainer.getNoDebugSU() == TraceConstants.NO_DEBUG_ACTIVE) {
            result = true;
        }
        return result;
    }

    /*
    * The version of the UE SU SWM is fetched from the Jvm_MO's Classpath attribute.
    * Returns "----" if the version jar is not in the classpath, and "---" if fetching the info fails.
    */
    private static String defineSWM_Version() {
        // Fixed marker for the version jar. An underscore is appended, and the text after the last
        // occurrence of marker plus underscore is taken as the version.
        String jarString = "1729990";
        String jarStringCorrect = jarString + "_";
        String sVersion = "---";
        try {
            // A null classpath or a failing lookup throws, and the throwable is caught below, so
            // sVersion keeps "---".
            String vesion = ServiceFinder.getJvmMO_HandlerInterface().getJvmMO().getClasspath(null);
            // lastIndexOf is used, so when the marker appears more than once, the last entry
            // decides. Example: a tail of "R2A.jar:x.jar" after the marker gives stop 3 and the
            // version "R2A".
            int start = vesion.lastIndexOf(jarStringCorrect);
            if (start != -1) {
                start = start + jarStringCorrect.length();
                String versionTail = vesion.substring(start);
                // If ".jar" does not follow the marker, stop is -1 and substring throws. The catch
                // then leaves "---", because the assignment never happened.
                int stop = versionTail.indexOf(".jar");
                sVersion = versionTail.substring(0, stop);
            } else {
                sVersion = "----";
            }
        } catch (Throwable t) {
            //OK, no version available
        }
        // The version found is always appended to this fixed prefix, including the "---" and
        // "----" fallback values.
        String constantPart = "SU_SW: 1..5:pre_cpp_92:1..5-8 9-89.7-15 UE-SSW - ";
        return constantPart + sVersion;
    }//defineSWM_Version() private ends

    /**
     * Fetches the associated classes for an addActiveFunctions.  This is to be set on the property ActiveFunctionsClasses, and the classes names are "really" short, lacks package paths.
     */
    private Collection getFunctionIncludeClasses(int aFunction) {
        // Every result contains the empty string, so an unknown code gives a set with only "". The
        // TreeSet keeps the names sorted and unique, and the synchronized wrapper guards access to
        // the set.
        Collection retColl = Collections.synchronizedCollection(new TreeSet());
        retColl.add("");//the empty string is always included
        switch (aFunction) {
            case CREATE_UP:
                retColl.add("UpgradePackageCreator");
                retColl.add("UpgradePackageMoImpl");
                break;
            case CREATE_VIRTUAL_UP:
                retColl.add("UpgradePackageShadowCreator");
                retColl.add("UpgradePackageMoImpl");
                break;
            case INSTALL_UP:
                retColl.add("FileInstaller");
                retColl.add("FileInstallerNotifier");
                retColl.add("InstallCoordinator");
                retColl.add("InstallHandler");
                retColl.add("UpgradePackageInstaller");
                retColl.add("UpgradePackageMoImpl");
                break;
            case DELETE_UP:
                retColl.add("UpgradePackageRemover");
                retColl.add("UpgradePackageMoImpl");
                break;
            case VER_UPGRADE_FROM_VERSION:
                retColl.add("VerifyUpgradeHandler");
                retColl.add("Verifier");
                retColl.add("DocumentObjectProxy");
                break;
            case VER_UPGRADE_CV:
                retColl.add("VerifyUpgradeHandler");
                retColl.add("Verifier");
                retColl.add("UpgradeSequenceProxyInterface");
                retColl.add("ConfigurationVersionMO_Handler");
                break;
            case VER_UPGRADE_PIU_SUPPORTED:
                retColl.add("VerifyUpgradeHandler");
                retColl.add("Verifier");
                retColl.add("UpgradeablePIU_Handler");
                break;
            case VER_UPGRADE_CHECKSUM_FOR_LM:
                retColl.add("VerifyUpgradeHandler");
                retColl.add("Verifier");
                retColl.add("ChecksumHandler");
                break;
            case VER_UPGRADE_PIU_NOT_FAULTY:
                retColl.add("VerifyUpgradeHandler");
                retColl.add("Verifier");
                retColl.add("UpgradeablePIU_Handler");
                break;
            case RECONF_MO_REP_HANDLING:
                retColl.add("ReplaceConfigSupportMOsOp");
                retColl.add("SwAllocationMO_Handler");
                retColl.add("RepertoireMO_Handler");
                break;
            case RECONF_MO_PIU_TYPE_HANDLING:
                retColl.add("ReplaceConfigSupportMOsOp");
                retColl.add("PIU_MO_Handler");
                retColl.add("PiuTypeMO_Handler");
                retColl.add("SwAllocationMO_Handler");
                break;
            case RECONF_MO_RPU_HANDLING:
                retColl.add("ReplaceConfigSupportMOsOp");
                retColl.add("ReliableProgramUniterMoImpl");
                break;
            case TRIGGER_INITIATE:
                retColl.add("ProgramMO_Handler");
                break;
            case TRIGGER_EXECUTE:
                retColl.add("ManagedElementMO_Handler");
                retColl.add("UpgradePackageUpgrader");
                retColl.add("WebServerMoImpl");
                retColl.add("UpgradePackageMoImpl");
                break;
            case TRIGGER_FINISH:
                retColl.add("ProgramMO_Handler");
                break;
            case TRIGGER_HANDLING:
                retColl.add("UpgradeCoordinator");
                retColl.add("TriggerCentralHandler");
                retColl.add("TriggerFacade");
                retColl.add("TriggerNotifier");
                retColl.add("UpiTriggerSender");
                retColl.add("TriggerCentral");
                break;
            case SAVING_CV:
                retColl.add("ConfigurationVersionMO_Handler");
                retColl.add("ConfigurationVersionMoExtension");
                break;
            case REBOOT_NODE_UPGRADE:
                retColl.add("RebootNodeUpgradeOp");
                break;
            case REBOOT_JVM_UPGRADE:
                retColl.add("RebootJvmUpgradeOp");
                break;
            case REBOOT_PIU_UPGRADE:
                retColl.add("LockRestartOp");
                retColl.add("PIU_AdmStateHandler");
                retColl.add("UnlockAndWaitOp");
                retColl.add("WaitForActionOp");
                retColl.add("WaitForLockedOp");
                break;
            case SOFT_PIU_UPGRADE:
                retColl.add("SoftActionSwitchOp");
                retColl.add("SoftIteratListHandler");
                retColl.add("SoftRpuProgramForSwitchOverHelper");
                retColl.add("SoftSendAllUnswitchedProgramOp");
                retColl.add("SoftStartImmediateOP");
                retColl.add("SoftStopImmediateOP");
                retColl.add("SoftUnreliableStartImmediateOP");
                retColl.add("SoftUnreliableStopImmediateOP");
                retColl.add("UpgradeCreateRealOperationSoft");
                retColl.add("WaitForSoftOperationModeSwitchedOverListOp");
                retColl.add("WaitForSoftOperationModeSwitchedOverOp");
                retColl.add("WaitForSoftOperationStateOP");
                break;
            case PLUG_AND_PLAY_FAN:
                retColl.add("AutoCreateFanMo");
                retColl.add("FanMoImpl");
                break;
            // The case order differs from the numeric order of the constants. This has no effect
            // on which names a code adds.
            case PLUG_AND_PLAY_PIU:
                retColl.add("AutoCreateMos");
                retColl.add("SlotMoImpl");
                break;

        }//switch (aFunction) ends.
        return retColl;
    }

    /**
     * Renders a mode as its number followed by a label. Example: the OUTPUT_TO_FILE value becomes
     * "<value> (FILE)". A value that matches no constant gets "(UNKNOWN VALUE)".
     */
    private String getOutputModeAsString(int aOutputMode) {
        String toReturn = "";
        if (aOutputMode == TraceConstants.OUTPUT_TO_TE_LOG) {
            toReturn = aOutputMode + " (TE_LOG)";
        } else if (aOutputMode == TraceConstants.OUTPUT_TO_SERIAL_PORT) {
            toReturn = aOutputMode + " (SERIAL_PORT)";
        } else if (aOutputMode == TraceConstants.OUTPUT_TO_FILE) {
            toReturn = aOutputMode + " (FILE)";
        } else if (aOutputMode == TraceConstants.OUTPUT_AVC_ONLY) {
            toReturn = aOutputMode + " (AVC_ONLY, unsupported)";
        } else if (aOutputMode == TraceConstants.OUTPUT_TO_GENERIC_LOG) {
            toReturn = aOutputMode + " (GENERIC_LOG_SERVICE, unsupported)";
        } else {
            toReturn = aOutputMode + " (UNKNOWN VALUE)";
        }
        return toReturn;
    }

    /**
     * Same number-and-label rendering for the notification setting, used only by
     * logTheTraceProperties.
     */
    private String getSendLogsAsNotificationsAsString(int aSendLogsAsNotifications) {
        String toReturn = "";
        if (aSendLogsAsNotifications == TraceConstants.SEND_LOGS_DISABLED) {
            toReturn = aSendLogsAsNotifications + " (DISABLED)";
        } else if (aSendLogsAsNotifications == TraceConstants.SEND_LOGS_ENABLED_WITH_LIMITATIONS) {
            toReturn = aSendLogsAsNotifications + " (ENABLED_WITH_LIMITATIONS)";
        } else if (aSendLogsAsNotifications == TraceConstants.SEND_LOGS_FULLY_ENABLED) {
            toReturn = aSendLogsAsNotifications + " (FULLY_ENABLED)";
        } else {
            toReturn = aSendLogsAsNotifications + " (UNKNOWN VALUE)";
        }
        return toReturn;
    }

    /**
     * Same rendering for the storage type. A value outside the three constants is still shown,
     * with "(UNKNOWN VALUE)" instead of a label.
     */
    private String getTypeOfStorageAsString(int aTypeOfStorage) {
        String toReturn = "";
        if (aTypeOfStorage == TraceConstants.TYPE_OF_STORAGE_NON_PERSISTENT) {
            toReturn = aTypeOfStorage + " (NON_PERSISTENT)";
        } else if (aTypeOfStorage == TraceConstants.TYPE_OF_STORAGE_DATABASE) {
            toReturn = aTypeOfStorage + " (DATABASE)";
        } else if (aTypeOfStorage == TraceConstants.TYPE_OF_STORAGE_FILE) {
            toReturn = aTypeOfStorage + " (FILE)";
        } else {
            toReturn = aTypeOfStorage + " (UNKNOWN VALUE)";
        }
        return toReturn;
    }//getTypeOfStorageAsString() private ends
}//TraceInformationHandler class ends
