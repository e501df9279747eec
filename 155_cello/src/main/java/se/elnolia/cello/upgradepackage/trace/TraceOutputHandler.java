/*
 * Routes trace output to one pluggable writer chosen by output mode, through a single shared
 * instance created when the class loads. The constructor reads the SU_SIM system property and
 * builds the initial writer. setOutputMode, setFileName and setFileSize then push settings from a
 * TraceInfoDataContainer, and a mode change shuts down the old writer and builds a new one. Each
 * writeToOut call may copy the entry to the message log, then passes it to the current writer and
 * counts toward a periodic flush. The handler also deletes inactive log files, but only inside the
 * trace directory.
 */
package se.elnolia.cello.upgradepackage.trace;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import se.elnolia.cello.configurationversion.main.exception.LogFileNotInUseException;

public class TraceOutputHandler {
	private static TraceOutputHandler myInstance = new TraceOutputHandler();
	private TraceWriterInterface myTraceWriter = null;
	private boolean myInSuSimEnvironment = false;
	private String myFileName = TraceConstants.DEFAULT_TRACE_FILE_NAME;
	private int myFileSize = TraceConstants.DEFAULT_TRACE_FILE_SIZE;
	private String myTraceDirectoryPath = TraceConstants.DEFAULT_TRACE_PATH_NAME;
	private int myOutputMode = TraceConstants.DEFAULT_OUTPUT_MODE;
	private int myFlushInterval = TraceConstants.DEFAULT_FLUSH_INTERVAL;
	/**
	 * Writes since the last flush or writer change, compared against myFlushInterval in
	 * handleFlush.
	 */
	private int myTraceCounter = 0;

	private TraceOutputHandler() {
		Properties tmpProperties = new Properties(System.getProperties());
		String tmpSU_SimEnvironMent = tmpProperties.getProperty("SU_SIM");

		// Only the exact value yes turns on the SU simulation case; an absent or different value
		// leaves it false.
		if ((tmpSU_SimEnvironMent != null) && tmpSU_SimEnvironMent.equals("yes")) {
			myInSuSimEnvironment = true;
		}

		setTraceWriter();
	}

	static synchronized TraceOutputHandler instance() {
		return myInstance;
	}

	synchronized void writeToOut(String aSlogan, String aTime, String aThread, Class aClass, String aClazz,
			String aMethod, String aText, Throwable aThrow) {
		// Copies the entry to the message log, except in TE log mode (where the writer already
		// targets that log) or in serial port mode under SU simulation.
		// TraceTE_LogWriter.writeToMessageLog itself drops any slogan other than error, info and
		// warning.
		if (!(((myOutputMode == TraceConstants.OUTPUT_TO_TE_LOG) || ((myOutputMode == TraceConstants.OUTPUT_TO_SERIAL_PORT) && myInSuSimEnvironment)))) {
			TraceTE_LogWriter.writeToMessageLog(aSlogan, aClass, aMethod, aText, aThrow);
		}

		String tmpHeaderString = aTime + ",  " + aThread;

		myTraceWriter.writeToOut(aSlogan, tmpHeaderString, aClass, aClazz, aMethod, aText, aThrow);
		handleFlush();
	}

	/**
	 * If the writer refuses to clear, as the serial port and TE log writers always do, the
	 * exception skips the counter reset.
	 */
	synchronized void clearLog() throws LogFileNotInUseException {
		myTraceWriter.clearOut();
		myTraceCounter = 0;
	}

	synchronized void setOutputMode(TraceInfoDataContainer aTraceInfoDataContainer) {
		int tmpOutputMode = aTraceInfoDataContainer.getOutputModeSU();

		// The SU mode wins unless it holds the -1 not-set value.
		if (tmpOutputMode == -1) {
			tmpOutputMode = aTraceInfoDataContainer.getOutputMode();
		}

		// The writer is rebuilt only when the requested mode differs, so repeating the current
		// mode keeps the open writer.
		if (tmpOutputMode != myOutputMode) {
			myOutputMode = checkAndGetOutputMode(tmpOutputMode);
			setTraceWriter();
		}
	}

	synchronized void flushTraceFile() {
		myTraceWriter.flushOut();
	}

	synchronized void setFileName(TraceInfoDataContainer aTraceInfoDataContainer) {
		myFileName = aTraceInfoDataContainer.getFileName();
		myTraceWriter.updateFileName(myFileName);
	}

	synchronized void setFileSize(TraceInfoDataContainer aTraceInfoDataContainer) {
		myTraceWriter.updateFileSize(aTraceInfoDataContainer.getFileSize());
		myFileSize = aTraceInfoDataContainer.getFileSize();
	}

	/**
	 * The counter is not reset here. Lowering the interval from 10 to 3 with 5 writes counted
	 * makes the very next write flush.
	 */
	void setFlushInterval(TraceInfoDataContainer aTraceInfoDataContainer) {
		myFlushInterval = aTraceInfoDataContainer.getFlushInterval();
	}

	String getTraceDirectoryPath() {
		return myTraceDirectoryPath;
	}

	void deleteLogFile(String aFileNameToRemove) throws TraceWriterException {
		// In modes 0 and 11 the configured file is the one open for writing.
		if (((myOutputMode == TraceConstants.OUTPUT_TO_FILE) || (myOutputMode == TraceConstants.OUTPUT_TO_GENERIC_LOG)) && aFileNameToRemove.equals(myFileName)) {
			throw new TraceWriterException("Cannot delete the active trace file.");
		}

		try {
			// Plain concatenation, so the directory path needs a trailing separator for the name
			// to resolve inside it.
			File tmpFileToRemove = new File(myTraceDirectoryPath + aFileNameToRemove);

			// Containment is tested first, on canonical paths, so a name such as ../x is rejected
			// before its existence is checked.
			if (!isInTraceDirectory(tmpFileToRemove)) {
				throw new TraceWriterException("Cannot delete the log file since it is not located in the trace directory. File: " + myTraceDirectoryPath + aFileNameToRemove);
			} else if (!tmpFileToRemove.exists()) {
				throw new TraceWriterException("Cannot delete the log file since it does not exists. File: " + myTraceDirectoryPath + aFileNameToRemove);
			} else if (tmpFileToRemove.isDirectory()) {
				throw new TraceWriterException("Cannot delete the log file since it is a directory. File:" + myTraceDirectoryPath + aFileNameToRemove);
			} else {
				if (!tmpFileToRemove.delete()) {
					throw new TraceWriterException("Cannot delete the log file. File: " + myTraceDirectoryPath + aFileNameToRemove);
				}
			}
		} catch (TraceWriterException re) {
			throw re;
		} catch (Throwable t) {
			throw new TraceWriterException("Throwable caught when trying to delete inactive log file. Throwable: " + t);
		}
	}

	/**
	 * Static helpers that bypass the current writer and go straight to the message log, using
	 * slogans that writeToMessageLog accepts.
	 */
	static void infoMessageLog(Class aClass, String method, String aMessage) {
		TraceTE_LogWriter.writeToMessageLog("I N F O", aClass, method, aMessage, null);
	}

	static void errorMessageLog(Class aClass, String method, String aMessage) {
		errorMessageLog(aClass, method, aMessage, null);
	}

	static void errorMessageLog(Class aClass, String method, String aMessage, Throwable aThrow) {
		TraceTE_LogWriter.writeToMessageLog("E R R O R", aClass, method, aMessage, aThrow);
	}

	private void setTraceWriter() {
		// The outgoing writer is shut down before its replacement is built, and the new writer
		// starts with a zero flush count.
		if (myTraceWriter != null) {
			myTraceWriter.shutDownOut();
		}

		myTraceCounter = 0;

		// File-based writers take the current directory, name and size. Values set earlier through
		// setFileName and setFileSize therefore carry over to the new writer.
		if (myOutputMode == TraceConstants.OUTPUT_TO_FILE) {
			// When the SIM system property is set, file mode uses the AVC-only writer instead of a
			// trace file writer.
			if (System.getProperty("SIM") != null)
				myTraceWriter = new TraceAVC_OnlyWriter();
			else
				myTraceWriter = new TraceFileWriter(myTraceDirectoryPath, myFileName, myFileSize);

		} else if (myOutputMode == TraceConstants.OUTPUT_TO_SERIAL_PORT) {
			myTraceWriter = new TraceSerialPortWriter();
		} else if (myOutputMode == TraceConstants.OUTPUT_TO_TE_LOG) {
			myTraceWriter = new TraceTE_LogWriter();
		} else if (myOutputMode == TraceConstants.OUTPUT_AVC_ONLY) {
		    myTraceWriter = new TraceAVC_OnlyWriter();
		} else if (myOutputMode == TraceConstants.OUTPUT_TO_GENERIC_LOG) {
		    myTraceWriter = new TraceGenericLogWriter(myTraceDirectoryPath, myFileName, myFileSize);
		}  else {
			// For an unknown mode, it logs an error, falls back to the default mode and calls
			// itself again to build that writer.
			errorMessageLog(this.getClass(), "setTraceWriter()",
					"Unknown outputMode. Default value 0 will be used.", null);
			myOutputMode = TraceConstants.DEFAULT_OUTPUT_MODE;
			setTraceWriter();
		}
	}

	private boolean isInTraceDirectory(File aFile) throws IOException {
		String tmpBasePath = new File(myTraceDirectoryPath).getCanonicalPath();

		// The trailing separator stops a sibling path such as /c/traceOld/x from matching the base
		// /c/trace. It also makes the trace directory itself fail the test.
		if (!tmpBasePath.endsWith(File.separator)) {
			tmpBasePath = tmpBasePath + File.separator;
		}

		return aFile.getCanonicalPath().startsWith(tmpBasePath);
	}

	private void handleFlush() {
		myTraceCounter++;

		// With an interval of 3, the third write flushes and resets the count. An interval of 0 or
		// less flushes on every write.
		if (myTraceCounter >= myFlushInterval) {
			myTraceWriter.flushOut();
			myTraceCounter = 0;
		}
	}

	private int checkAndGetOutputMode(int anOutputMode) {
		// Accepts only the five modes that setTraceWriter builds; any other value is logged and
		// mapped to the default.
		if (!(((anOutputMode == TraceConstants.OUTPUT_TO_FILE) || (anOutputMode == TraceConstants.OUTPUT_TO_SERIAL_PORT) || (anOutputMode == TraceConstants.OUTPUT_TO_TE_LOG) || (anOutputMode == TraceConstants.OUTPUT_AVC_ONLY) || (anOutputMode == TraceConstants.OUTPUT_TO_GENERIC_LOG)))) {
			errorMessageLog(this.getClass(), "checkAndGetOutputMode(int anOutputMode)", "Unknown value for outputMode: " + anOutputMode + " Returning default value: "
							+ 0, null);
			anOutputMode = TraceConstants.DEFAULT_OUTPUT_MODE;
		}

		return anOutputMode;
	}
}
