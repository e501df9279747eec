/*
 * Declares the operations of the UpgradeTrace MO. Its actions clear, list, delete and flush trace
 * log files, reset properties and the trace level, and add or remove trace classes by name and
 * trace functions by integer code. Getters and setters cover its trace attributes. Every method
 * takes the Coordinator of the calling transaction and reports failures as MoAccessException.
 */
package se.elnolia.cello.swmanagement;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed object type of the UpgradeTrace MO (the SW upgrade trace settings, log files and actions).
 */
public interface UpgradeTraceMo extends ManagedObject {
    void actionClearLogFile(Coordinator context) throws MoAccessException;
    void actionSetDefaultProperties(Coordinator context) throws MoAccessException;
    void actionAddClasses(String[] aClassNames, Coordinator context) throws MoAccessException;
    void actionRemoveClasses(String[] aClassNames, Coordinator context) throws MoAccessException;
    void actionAddFunctions(int[] aFunctions, Coordinator context) throws MoAccessException;
    void actionRemoveFunctions(int[] aFunctions, Coordinator context) throws MoAccessException;
    String[] actionListNotActiveLogFiles(Coordinator context) throws MoAccessException;
    void actionDeleteLogFile(String aLogFileName, Coordinator context) throws MoAccessException;
    void actionFlushTracesToFile(Coordinator context) throws MoAccessException;
    void actionClearTraceLevelSU(Coordinator context) throws MoAccessException;
    /**
     * activeClasses and activeFunctions can also be replaced whole through their setters, besides
     * the add and remove actions above.
     */
    String[] getActiveClasses(Coordinator context) throws MoAccessException;
    void setActiveClasses(String[] value, Coordinator context) throws MoAccessException;
    int[] getActiveFunctions(Coordinator context) throws MoAccessException;
    void setActiveFunctions(int[] value, Coordinator context) throws MoAccessException;
    String getFileName(Coordinator context) throws MoAccessException;
    void setFileName(String value, Coordinator context) throws MoAccessException;
    /**
     * fileSize, flushInterval, level, outputMode, sendLogsAsNotifications and typeOfStorage are
     * plain int values here; this interface sets no range for them.
     */
    int getFileSize(Coordinator context) throws MoAccessException;
    void setFileSize(int value, Coordinator context) throws MoAccessException;
    int getFlushInterval(Coordinator context) throws MoAccessException;
    void setFlushInterval(int value, Coordinator context) throws MoAccessException;
    int getLevel(Coordinator context) throws MoAccessException;
    void setLevel(int value, Coordinator context) throws MoAccessException;
    int getOutputMode(Coordinator context) throws MoAccessException;
    void setOutputMode(int value, Coordinator context) throws MoAccessException;
    int getSendLogsAsNotifications(Coordinator aCoordinator) throws MoAccessException;
    void setSendLogsAsNotifications(int value, Coordinator context) throws MoAccessException;
    /**
     * traceDirectoryPath and traceInformation have getters only, so this interface offers no way
     * to set them.
     */
    String getTraceDirectoryPath(Coordinator context) throws MoAccessException;
    Struct getTraceInformation(Coordinator context) throws MoAccessException;
    int getTypeOfStorage(Coordinator context) throws MoAccessException;
    void setTypeOfStorage(int aTypeOfStorage, Coordinator aCoordinator) throws MoAccessException;
}
