package se.elnolia.cello.upgradepackage.trace;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import se.elnolia.cello.configurationversion.main.exception.LogFileNotInUseException;
import se.elnolia.cello.genericlog.InvalidParameterException;
import se.elnolia.cello.genericlog.Log;
import se.elnolia.cello.genericlog.LogAlreadyExistsException;
import se.elnolia.cello.genericlog.LogFullException;
import se.elnolia.cello.genericlog.LogInternalErrorException;
import se.elnolia.cello.genericlog.LogMgr;

/**
 * Traces go first into the generic log "SU_TraceLog". Its record contents are copied into the
 * trace file on flush, a full log, a size change, shutdown and construction. The log is then
 * deleted and recreated empty.
 */
public class TraceGenericLogWriter implements TraceWriterInterface {

	/**
	 * Constants used to localise the log file directory on the same disc as the
	 * trace file: LogMgr's log directory, /c/logfiles by default.
	 */
	public static final String LOG_FILES_DIR_PATH = LogMgr.getLogDirectory() + "/";

	public static final String SU_LOG_FILE_SUB_DIR_NAME = "systemupgrade";

	/**
	 * Resolves to "/c/logfiles/systemupgrade/" by default. It must match the sub directory passed to
	 * createLog, because getTraceInformationFromLog reads the log's XML file from here.
	 */
	public static final String SU_TRACE_DIR = LOG_FILES_DIR_PATH
			+ SU_LOG_FILE_SUB_DIR_NAME + "/";
	
	Log myGenericLog = null;

	private TraceFileWriter myTraceFileWriter = null;

	private int myTraceFileSize;

	
	/**
	 * Constructs a TraceGenericLogWriter
	 * 
	 * @param aTraceDirectoryPath
	 * @param aTraceFileName
	 * @param aTraceFileSize
	 */
	public TraceGenericLogWriter(String aTraceDirectoryPath,
			String aTraceFileName, int aTraceFileSize) {
		myTraceFileSize = aTraceFileSize;
		myTraceFileWriter = new TraceFileWriter(aTraceDirectoryPath,
				aTraceFileName, aTraceFileSize);
		myGenericLog = getLog();
		// Records left in an existing log are moved into the trace file before new traces are
		// written.
		moveGenericLogContentToTraceFile();
	}

	
	/**
	 * Clears out the trace file and recreates the generic log.
	 * 
	 * @throws LogFileNotInUseException
	 */
	public void clearOut() throws LogFileNotInUseException {
		myTraceFileWriter.clearOut();
		deleteLog();
		// May leave the log null. Later writes are then lost with an error message.
		myGenericLog = createLog();
	}

	/**
	 * Moves the content of the generic log to the trace file.
	 * 
	 */
	public void flushOut() {
		moveGenericLogContentToTraceFile();
	}

	/**
	 * Moves the content of the generic log to the trace file, deletes the
	 * generic log and shuts down the trace file writer.
	 */
	public void shutDownOut() {
		moveGenericLogContentToTraceFile();
		deleteLog();
		myTraceFileWriter.shutDownOut();
	}

	/**
	 * Composes a string of trace parameters into a single trace string and
	 * writes to out.
	 * 
	 * @param aLevel
	 * @param aTimeStamp
	 * @param aClass
	 * @param aClassName
	 * @param aMethodName
	 * @param aMessage
	 * @param aThrowable
	 */
	public void writeToOut(String aLevel, String aTimeStamp, Class aClass,
			String aClassName, String aMethodName, String aMessage,
			Throwable aThrowable) {
		String header = (new StringBuffer()).append("\n").append(aTimeStamp)
				.append("\nClass:\t").append(aClassName).append("\nMethod: ")
				.append(aMethodName).toString();
		String strTrace = header;
		if (aMessage != null) {
			if (aLevel.equals("Log"))
				strTrace = (new StringBuffer()).append(strTrace).append("\n")
						.append(aLevel).append(":\t").append(aMessage)
						.toString();
			else if (aLevel.equals("Debug"))
				strTrace = (new StringBuffer()).append(strTrace).append("\n")
						.append(aLevel).append(":  ").append(aMessage)
						.toString();
			else
				strTrace = (new StringBuffer()).append(strTrace).append("\n")
						.append(aLevel).append(": ").append(aMessage)
						.toString();
		}
		if (aThrowable != null) {
			strTrace = (new StringBuffer()).append(strTrace).append(
					"\nThrowable: ").append(aThrowable).toString();
			String stackTrace = getStackTrace(aThrowable);
			strTrace = (new StringBuffer()).append(strTrace).append(
					"\nStackTrace: ").append(stackTrace).toString();
		}
		writeToOut(strTrace);
	}

	/**
	 * Writes a composed string of trace parameters to the out file.
	 * 
	 * @param aLogMessage
	 */
	private void writeToOut(String aLogMessage) {
		writeToOut(aLogMessage, 0);
	}

	/**
	 * Writes the message to the generic log but only if the log is not full.
	 * If the log is for some reason full the content will be moved and removed.
	 * Please note that of this method is called twice with a non successful result 
	 * (aTryCounter = 0 how many time it is done at the initial call) no more tries 
	 * will be done (the method will return).
	 * @param aLogMessage
	 * @param aTryCounter
	 */
	private void writeToOut(String aLogMessage, int aTryCounter) {
		// Incremented before use. The first call gets 1 and may move the log and retry once. The
		// retry gets 2 and gives up, so there are at most two write attempts per message.
		aTryCounter++;
		if (myGenericLog != null) {
			try {
				myGenericLog.writeRecord(Log.ADD_NO_TIME_STAMP, aLogMessage);
			} catch (LogFullException lfe) {
				if(aTryCounter < 2)
				{
					// Moving the content deletes and recreates the log, which is what frees space
					// for the retry.
					moveGenericLogContentToTraceFile();
					writeToOut(aLogMessage, aTryCounter);
				}
				else
				{
					TraceOutputHandler.errorMessageLog(getClass(), "writeToOut(String aLogMessage, int aTryCounter)", (new StringBuffer())
							.append("Failed to write to the generic SU log after moving the content to trace file. A SU log message has been lost.")
							.append(" Length of log message: ").append(aLogMessage.length())
							.toString());
				}
			} catch (Throwable t) {
				TraceOutputHandler.errorMessageLog(getClass(), "writeToOut(String aLogMessage, int aTryCounter)",
						"Throwable caught when trying to write to the generic log. A SU log message has been lost.", t);
			}
		} else {
			TraceOutputHandler
					.errorMessageLog(getClass(), "writeToOut(String aLogMessage, int aTryCounter)",
							"Trying to write to generic log when it hasn't been created. A SU trace message has been lost.");
		}
	}

	/**
	 * Updated the trace file name.
	 * 
	 * @param aNewFileName
	 */
	public void updateFileName(String aNewFileName) {
		myTraceFileWriter.updateFileName(aNewFileName);
	}

	/**
	 * Updated the trace file size.
	 * @param aTraceFileSize
	 */
	public void updateFileSize(int aTraceFileSize) {
		myTraceFileWriter.updateFileSize(aTraceFileSize);
		// Must be set before the move, because the move recreates the log with this size.
		myTraceFileSize = aTraceFileSize;
		moveGenericLogContentToTraceFile();
	}

	/**
	 * Tries to find the generic log by its name. If the log cannot be found a new log with default parameters
	 * will be created.
	 * @return
	 */
	private Log getLog() {
		Log genericLog = findLog();
		if (genericLog == null) {
			genericLog = createLog();
		}
		return genericLog;

	}

	/**
	 * Returns the generic log with the Su trace name. If none could be found null is returned.
	 * @return
	 */
	private Log findLog() {
		Log log = null;
		try {
			LogMgr logMgr = LogMgr.instance();
			// This name must match the file name built in getTraceInformationFromLog.
			log = logMgr.findLog("SU_TraceLog");
		} catch (LogInternalErrorException lie) {
			TraceOutputHandler.errorMessageLog(getClass(), "findLog()",
					"Generic log cannot be found due to some internal error, exception caught.", lie);
			log = null;
		} catch (InvalidParameterException ipe) {
			// Treated as "not found" without logging, so getLog creates a new log.
			log = null;
		}
		return log;
	}

	/**
	 * Creates a generic log with the name SU_TraceLog. The maximum size of
	 * the log file will be the same as the trace file maximum size and the sub directory
	 * generic log files directory will be systemupgrade /c/logfiles/systemupgrade/"logfileName.extension".
	 * 
	 * @return a Generic Log.
	 */
	private Log createLog() {
		Log createdLog = null;
		try {
			// Size is in bytes (kB * 1024). XML format is required, because
			// getTraceInformationFromLog parses the RecordContent tags.
			createdLog = LogMgr.instance().createLog(
					"SU_TraceLog", (myTraceFileSize * 1024),
					LogMgr.GLOBAL_STORAGE, LogMgr.XML_FORMAT,
					SU_LOG_FILE_SUB_DIR_NAME, LogMgr.HALTED);
		} catch (LogAlreadyExistsException laee) {
			TraceOutputHandler
					.errorMessageLog(getClass(), "createLog()",
							"Exception caught due to trying to create a SU generic log when it already " +
							"exists, exception caught.", laee);
			createdLog = null;
		} catch (Throwable t) {
			TraceOutputHandler.errorMessageLog(getClass(), "createLog()",
					"Failed to create generic SU log, throwable caught.", t);
			createdLog = null;
		}

		return createdLog;
	}

	/**
	 * Deletes and destroys the generic log.
	 * 
	 */
	private void deleteLog() {
		if (myGenericLog != null) {
			try {
				myGenericLog.deleteLog();
				// Only nulled on success. After a failed delete the old reference is kept.
				myGenericLog = null;
			} catch (LogInternalErrorException e) {
				TraceOutputHandler
						.errorMessageLog(getClass(), "deleteLog()",
								"Failed to delete the generic SU trace log due to internal error, exception caught.", e);
			} catch (Throwable t) {
				TraceOutputHandler
						.errorMessageLog(getClass(), "deleteLog()",
								"Failed to delete the generic SU trace log due to internal error, throwable caught.", t);
			}

		} else {
			TraceOutputHandler.infoMessageLog(getClass(), "deleteLog()", "Attempt to delete the generic SU log when it does not exist (ignored).");
		}
	}

	/**
	 * Moves the content of the generic log file to the trace file.
	 * 
	 */
	private void moveGenericLogContentToTraceFile() {
		String traceInformationFromLog = getTraceInformationFromLog();
		// A missing or empty log leaves the current log in place.
		if (traceInformationFromLog == null
				|| traceInformationFromLog.length() == 0) {
			return;
		} else {
			// Order matters. Write the records, then close and reopen the trace file (which also
			// checks rotation). Only then delete and recreate the log, so the same records are not
			// copied twice.
			myTraceFileWriter.writeToOut(traceInformationFromLog); 
			myTraceFileWriter.flushOut();
			deleteLog();
			myGenericLog = createLog();
		}
		return;
	}

	/**
	 * Returns a string that contain all the messages from the generic SU log
	 * file.
	 * @return
	 */
	private String getTraceInformationFromLog() {
		String traceContent = "";
		String su_log_full_path = (new StringBuffer()).append(SU_TRACE_DIR)
				.append("SU_TraceLog").append(".xml").toString();
		FileReader rd;
		try {
			// The path does not depend on the trace directory passed to the constructor.
			rd = new FileReader(su_log_full_path);
		} catch (FileNotFoundException fe) {
			TraceOutputHandler.errorMessageLog(getClass(), "getTraceInformationFromLog()",
					"Failed to move the content of the generic log file, the file does not exist, exception caught.", fe);
			return null;
		}
		BufferedReader rbuffer = new BufferedReader(rd);
		String line = null;
		String recordContent = "";
		boolean endOfFile = false;
		boolean inRecordContent = false;

		try {
			// Line based. Only lines strictly between an opening and a closing RecordContent line
			// are kept, and text on the tag lines themselves is ignored. Blank lines are dropped.
			// For example, the lines "<RecordContent>", "a", "", "b", "</RecordContent>" add
			// "\na\nb\n".
			while (!endOfFile) {
				line = rbuffer.readLine();
				if (line == null) {
					endOfFile = true;
				} else {
					if (inRecordContent) {
						if (line.indexOf("</RecordContent>") != -1) {
							traceContent = (new StringBuffer()).append(
									traceContent).append("\n").append(
									recordContent).toString();
							inRecordContent = false;
						} else if (line.length()!= 0) {
							recordContent = (new StringBuffer()).append(
									recordContent).append(line).append("\n")
									.toString();
						}
					} else if (line.indexOf("<RecordContent>") != -1) {
						recordContent = "";
						inRecordContent = true;
					}
				}
			}
		} catch (Throwable e) {
			// Returns whatever was collected before the error. The caller still deletes the log
			// afterwards.
			TraceOutputHandler.errorMessageLog(getClass(),
					"getTraceInformationFromLog()",
					"Failed to read line from generic log file, throwable caught.", e);
		} finally {
			try {
				rbuffer.close();
			} catch (IOException e) {
				TraceOutputHandler.errorMessageLog(getClass(),
						"getTraceInformationFromLog()",
						"Failed to close the buffer reader input stream, exception caught.", e);
			}
		}
		return traceContent;
	}

	/**
	 * Method used to convert a Throwable to a string with the stack trace as content.
	 * 
	 * 
	 * @param aThrowable -
	 *            The throwable to create the strack trace string from.
	 * @return - The string that will contain a textual interpretation of the
	 *         complete stack trace for the throwable.
	 */
	private String getStackTrace(Throwable aThrowable) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		aThrowable.printStackTrace(printWriter);
		return writer.toString();
	}

}
