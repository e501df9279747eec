package se.elnolia.cello.genericlog;

import java.io.File;
import java.util.Hashtable;

/**
 * Creates and finds the node's generic logs. Each log is an XML file, named after the log, in
 * its own sub directory of the log directory: the system property se.elnolia.cello.genericlog.dir,
 * /c/logfiles by default.
 */
public class LogMgr {

    public static final int GLOBAL_STORAGE = 1;

    public static final int XML_FORMAT = 1;

    /**
     * What a full log does with a new record: WRAPPED and PUSHED drop the oldest records to make
     * room, HALTED refuses the record with LogFullException.
     */
    public static final int WRAPPED = 1;

    public static final int HALTED = 2;

    public static final int PUSHED = 3;

    public static final int NO_INFO_RECORDS = 0;

    static final String LOG_DIR_PROPERTY = "se.elnolia.cello.genericlog.dir";

    private static final String DEFAULT_LOG_DIR = "/c/logfiles";

    private static LogMgr instance = new LogMgr();

    /**
     * Key = log name, value = Log.
     */
    private Hashtable logs = new Hashtable();

    private LogMgr() {
    }

    public static LogMgr instance() {
        return instance;
    }

    /** The log directory, that holds each log's sub directory. */
    public static String getLogDirectory() {
        return System.getProperty(LOG_DIR_PROPERTY, DEFAULT_LOG_DIR);
    }

    public Log createLog(String name, int size, int storage, int format, String subDir,
            int fullAction) throws LogAlreadyExistsException, InvalidParameterException,
            LogInternalErrorException {
        return lsi3CreateLog(name, size, storage, format, subDir, fullAction, NO_INFO_RECORDS, 0,
                "");
    }

    /**
     * Creates the log. Records that its file already holds, from an earlier run, are kept.
     * The system parameter and the info record setting are accepted and not used.
     */
    public synchronized Log lsi3CreateLog(String name, int size, int storage, int format,
            String subDir, int fullAction, int infoRecords, long systemParameter,
            String additionalInfo) throws LogAlreadyExistsException, InvalidParameterException,
            LogInternalErrorException {
        if (name == null || name.length() == 0 || size <= 0) {
            throw new InvalidParameterException("Invalid log name " + name + " or size " + size);
        }
        if (logs.containsKey(name)) {
            throw new LogAlreadyExistsException("Log " + name + " already exists");
        }
        File dir = new File(getLogDirectory(), subDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new LogInternalErrorException("Cannot create the log directory " + dir,
                    LogInternalErrorException.FILE_ERROR);
        }
        Log log = new Log(name, size, new File(dir, name + ".xml"), fullAction, additionalInfo);
        logs.put(name, log);
        return log;
    }

    public synchronized Log findLog(String name) throws LogInternalErrorException,
            InvalidParameterException {
        Log log = (Log) logs.get(name);
        if (log == null) {
            throw new InvalidParameterException("No log named " + name);
        }
        return log;
    }

    synchronized void removeLog(String name) {
        logs.remove(name);
    }
}
