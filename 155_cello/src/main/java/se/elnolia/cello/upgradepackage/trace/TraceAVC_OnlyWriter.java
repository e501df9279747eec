package se.elnolia.cello.upgradepackage.trace;

import se.elnolia.cello.configurationversion.main.exception.LogFileNotInUseException;

/**
 * Trace writer that discards all output; clearing the log file is not supported
 * in this output mode.
 */
public class TraceAVC_OnlyWriter implements TraceWriterInterface {

	/*
	 * @see TraceWriterInterface#clearOut()
	 */
	public void clearOut() throws LogFileNotInUseException {
		// Callers of clearOut must handle this exception. Every other method of this writer does
		// nothing, so output written through it is not kept.
		throw new LogFileNotInUseException("Cannot clear logfile when output mode is set to TE log.");
	}

	/*
	 * @see TraceWriterInterface#flushOut()
	 */
	public void flushOut() {

	}

	/*
	 * @see TraceWriterInterface#shutDownOut()
	 */
	public void shutDownOut() {

	}

	/*
	 * @see TraceWriterInterface#updateFileName(java.lang.String)
	 */
	public void updateFileName(String fileName) {

	}

	/*
	 * @see TraceWriterInterface#updateFileSize(int)
	 */
	public void updateFileSize(int fileSize) {

	}

	/*
	 * @see TraceWriterInterface#writeToOut(java.lang.String, java.lang.String,
	 *      java.lang.Class, java.lang.String, java.lang.String, java.lang.String, java.lang.Throwable)
	 */
	public void writeToOut(String category, String shortClazzName, Class clazz, String method, String user, String message,
			Throwable throwable) {
		
	}
	
}
