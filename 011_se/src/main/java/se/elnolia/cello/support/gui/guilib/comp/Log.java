/*
 * Static logging facility that filters messages against one global level, numbers each entry with
 * a running counter, can append the caller's stack frame, and sends each line to standard output,
 * to a timestamped file in the user's home directory, or to both. Each public logging method
 * compares its level with logLevel and then funnels into the private log(String, String,
 * Throwable), which builds the line and hands it to println, which fans out by the two output
 * flags. The caller frame is found by printing a fresh Throwable into a shared byte buffer and
 * parsing the text. A keyed stack of Measurement objects supports nested timing, and each stopped
 * measurement is reported at NOTIFY.
 */
package se.elnolia.cello.support.gui.guilib.comp;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Stack;

public class Log {
	//
	// Log levels
	//
	public static final int MIN_LOG_LEVEL = 0;
	/**
	 * Levels are ordered so a larger number means more verbose output. A message is printed when
	 * its level is at most logLevel, so MAX_LOG_LEVEL lets every level through and MIN_LOG_LEVEL
	 * suppresses even ERROR.
	 */
	public static final int MAX_LOG_LEVEL = 7;
	public static final int ERROR = 1;
	public static final int WARNING = 2;
	public static final int NOTIFY = 3;
	public static final int PARAM = 4;
	public static final int TRACE_FLOW = 5;
	public static final int TRACE = 6;

	// Add the properties for the log_levels here
	public static String[] LOG_LEVEL_KEYS = { "GSL_MIN_LOG_LEVEL", "GSL_ERROR", "GSL_WARNING", "GSL_NOTIFY", "GSL_PARAM",
			"GSL_TRACE_FLOW", "GSL_TRACE", "GSL_MAX_LOG_LEVEL" };

	/**
	 * Parallel to LOG_LEVEL_KEYS: the key at index i names the value at index i, and both arrays
	 * have eight entries.
	 */
	public static int[] LOG_LEVEL_VALUES = { MIN_LOG_LEVEL, ERROR, WARNING, NOTIFY, PARAM, TRACE_FLOW, TRACE,
			MAX_LOG_LEVEL };

	private static final String NEW_LINE = System.getProperty("line.separator", "'\n''\r'");
	/**
	 * Used by getLineNumber to find where one stack-trace frame line ends.
	 */
	private static final char FIRST_NEW_LINE_CHAR = NEW_LINE.charAt(0);

	/**
	 * With the default NOTIFY, ERROR, WARNING and NOTIFY messages pass, while PARAM, TRACE_FLOW
	 * and TRACE are dropped.
	 */
	private static int logLevel = NOTIFY;
	/**
	 * Sequence number at the start of each entry. It is incremented once per log or traceFlow
	 * call, not per printed line, so exception text printed after an entry has no number of its
	 * own.
	 */
	private static int logCount = 0;
	private static boolean lineNumberInfo = true;
	private static PrintStream logger;

	private static SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
	private static boolean logToStdOut = true;
	private static boolean logToFile = false;
	private static String logFileNamePrefix = "log_GUILIB";
	/**
	 * Null means the file name has not been built yet. writeToFile builds it on first use, and
	 * setLogFileNamePrefix resets it to null so the next write starts a new file.
	 */
	private static String logFileNameSuffix = null;
	private static String logFileName = "nameless";
	private static String logFilePath;
	private static String logFilePathAndName;
	/**
	 * Reentrancy guard, set while writeToFile reports its own IOException. The report may itself
	 * be routed back to the failing file, and this flag stops it from recursing.
	 */
	private static boolean fileErrorLogging = false;

	/**
	 * Shared buffer for rendering stack traces; getStackTrace locks it, resets it and reads it
	 * back.
	 */
	private static ByteArrayOutputStream exceptionStream = new ByteArrayOutputStream(1200);
	private static PrintWriter exceptionWriter = new PrintWriter(exceptionStream, true);

	/**
	 * Maps a measurement key to a Stack of open Measurement objects, so the same key can be
	 * started several times and stopped in reverse order.
	 */
	private static Hashtable currentMeasurements = new Hashtable(10);
	private static boolean measurementInfoOn = false;
	private static boolean garbageCollectAtMeasure = false;

	private Log() {
	}

	/**
	 * Throws whatever the log level is; nothing is logged.
	 */
	public static void assertion(boolean assertion, String msg) {
		if (!assertion) {
			throw new RuntimeException("Assertion failed: " + msg);
		}
	}

	// ---------- Methods for getting and setting the log-level ----------

	/**
	 * Sets the log-level to one of the values: PARAM, TRACE_FLOW, TRACE, NOTIFY, WARNING, or ERROR. An illegal level sets the log-level to WARNING.
	 * 
	 * @see #getLogLevel
	 */
	public static final void setLogLevel(int level) {
		// Values 0 to 7 are accepted, including the unnamed bounds. Anything else falls back to
		// WARNING, and because the new level is WARNING, the warning below is always printed.
		if (level < MIN_LOG_LEVEL || level > MAX_LOG_LEVEL) {
			logLevel = WARNING;
			logWarning("Illegal log level: " + level + "(using default: logLevel=WARNING)");
			return;
		}
		logLevel = level;
		// The message is logged after the assignment, so it obeys the new level: setting TRACE
		// prints it, and any lower level does not.
		trace("logLevel was set to: " + logLevel);
	}

	/**
	 * Returns the current log-level.
	 * 
	 * @see #setLogLevel
	 */
	public static final int getLogLevel() {
		return logLevel;
	}

	/**
	 * Sets the switch to indicate whether to produce sysout messages or not.
	 */
	public static final void setLogToStdOut(boolean aLogToStdOut) {
		logToStdOut = aLogToStdOut;
		trace("logToStdOut was set to: " + logToStdOut);
	}

	/**
	 * Returns the state of the logToStdOut-flag.
	 * 
	 * @see #setLogToStdOut
	 */
	public static final boolean getLogToStdOut() {
		return logToStdOut;
	}

	/**
	 * Sets the switch to indicate whether to produce file log or not.
	 */
	public static final void setLogToFile(boolean aLogToFile) {
		logToFile = aLogToFile;
		trace("logToFile was set to: " + logToFile);
	}

	/**
	 * Returns the state of the logToFile-flag.
	 * 
	 * @see #setLogToFile
	 */
	public static final boolean getLogToFile() {
		return logToFile;
	}

	/**
	 * Sets the prefix of the log file name.
	 */
	public static final void setLogFileNamePrefix(String aLogFileNamePrefix) {
		// Only a real change resets the suffix; setting the same prefix again keeps writing to the
		// current file.
		if (!logFileNamePrefix.equals(aLogFileNamePrefix)) {
			logFileNamePrefix = aLogFileNamePrefix;
			logFileNameSuffix = null;
			trace("logFileNamePrefix was set to: " + logFileNamePrefix);
		}
	}

	/**
	 * Returns the prefix of the log file name.
	 */
	public static final String getLogFileNamePrefix() {
		return logFileNamePrefix;
	}

	/**
	 * Returns the path and name of the log file.
	 */
	public static final String getLogFilePathAndName() {
		return logFilePathAndName;
	}

	/**
	 * Sets the switch to indicate whether line number information is to be included or not.
	 */
	public static final void setLineNumberInfo(boolean lnInfo) {
		lineNumberInfo = lnInfo;
	}

	// ---------- Methods for logging ----------

	/**
	 * Writes a traceFlow data-message to the output stream.
	 * 
	 * @see #setLogLevel
	 */
	public static final void traceFlow() {
		if (logLevel < TRACE_FLOW) {
			return;
		}
		// The Throwable is built here so the trace's top frame is traceFlow, which getLineNumber
		// uses to find the caller. traceFlow always adds the frame, ignoring lineNumberInfo.
		StringBuffer buf = new StringBuffer().append(logCount++).append(" TRACE_FLOW ").append(getLineNumber(getStackTrace(new Throwable())));
		println(buf.toString());
	}

	/**
	 * Writes a trace data-message to the output stream.
	 * 
	 * @see #setLogLevel
	 */
	public static final void trace(String msg) {
		if (logLevel < TRACE) {
			return;
		}
		log("TRACE", msg, null);
	}

	/**
	 * Writes a notify message to the output stream.
	 * 
	 * @see #setLogLevel
	 */
	public static final void logNotify(String msg) {
		if (logLevel < NOTIFY) {
			return;
		}
		log("NOTIFY", msg, null);
	}

	/**
	 * Writes a warning message to the output stream.
	 */
	public static final void logWarning(String msg) {
		if (logLevel < WARNING) {
			return;
		}
		log("WARNING", msg, null);
	}

	/**
	 * Writes a error message to the output stream.
	 */
	public static final void logError(String msg) {
		if (logLevel < ERROR) {
			return;
		}
		log("ERROR", msg, null);
	}

	/**
	 * Writes a error message and an associated throwable to the output stream.
	 */
	public static final void logError(String msg, Throwable t) {
		if (logLevel < ERROR) {
			return;
		}
		log("ERROR", msg, t);
	}

	public static final void log(int level, String msg) {
		if (logLevel < level) {
			return;
		}
		// A null prefix means the line carries only the counter and the message, with no level
		// word.
		log(null, msg, null);
	}

	public static final void log(int level, String msg, Throwable t) {
		if (logLevel < level) {
			return;
		}
		log(null, msg, t);
	}

	private static final void log(int level, String prefix, String msg, Throwable t) {
		if (logLevel < level) {
			return;
		}
		log(prefix, msg, t);
	}

	// ---------- Low-level logging methods ----------

	private static final void log(String prefix, String msg, Throwable t) {
		StringBuffer buf = new StringBuffer();
		// Example: with logCount at 41, logWarning("x") called from pkg.Foo.bar produces "41
		// WARNING x AT LINE: pkg.Foo.bar(Foo.java:N)" and leaves logCount at 42.
		buf.append(logCount++).append(" ");
		if (prefix != null) {
			buf.append(prefix).append(" ");
		}
		if (msg != null) {
			buf.append(msg);
		}
		if (lineNumberInfo) {
			// The Throwable must be created inside this method so its stack holds a Log.log frame
			// for getLineNumber to anchor on. If getLineNumber returns null, StringBuffer appends
			// the text null.
			buf.append(" AT LINE: ").append(getLineNumber(getStackTrace(new Throwable())));
		}
		println(buf.toString());
		if (t != null) {
			println("Exception: " + t);
			println(getStackTrace(t));
			// A reflective call wraps the real failure, so the wrapped target is printed as a
			// second trace.
			if (t instanceof InvocationTargetException) {
				Throwable target = ((InvocationTargetException) t).getTargetException();
				println("Target Exception: " + target);
				println(getStackTrace(target));
			}
		}
	}

	private static void println(String str) {
		// The two outputs are independent; with both flags false, the line is dropped.
		if (logToStdOut) {
			getLogger().println(str);
		}
		if (logToFile) {
			writeToFile(str);
		}
	}

	private static void writeToFile(String text) {
		try {
			// Runs on the first write after start-up or after a prefix change, and builds
			// prefix_yyyyMMdd_HHmmss.txt in the user's home directory. The suffix and path are
			// stored before logNotify runs because logNotify calls back into this method. The
			// nested call skips this block, so when NOTIFY is enabled the creation message lands
			// in the new file before the current text.
			if (logFileNameSuffix == null) {
				logFilePath = System.getProperty("user.home");
				Date theCurrentDate = new Date();
				logFileNameSuffix = dateFormatter.format(theCurrentDate);
				logFileName = new StringBuffer().append(logFileNamePrefix).append("_").append(logFileNameSuffix).append(".txt").toString();
				logFilePathAndName = logFilePath + System.getProperty("file.separator") + logFileName;
				logNotify("Creating log file: " + logFilePathAndName);
			}
			// The file is opened in append mode and closed after every line, so each entry reaches
			// the file at once and nothing stays open between calls.
			BufferedWriter bw = new BufferedWriter(new FileWriter(logFilePathAndName, true));
			try {
				bw.write(text);
				bw.newLine();
			} finally {
				bw.close();
			}
		} catch (IOException e) {
			// logError writes through println and so comes back here. The flag stops a second
			// failure from being logged again, and the finally clears it so later failures are
			// reported too.
			if (!fileErrorLogging) {
				fileErrorLogging = true;
				try {
					logError("Cannot write to file : ", e);
				} finally {
					fileErrorLogging = false;
				}
			}
		}
	}

	public static final void flush() {
		// Flushes only the standard-output stream; file writes are already closed after each line.
		Log.getLogger().flush();
	}

	// ---------- Methods for measurements
	// ----------
	public static void setMeasurementInfoOn(boolean inFlag) {
		measurementInfoOn = inFlag;
		trace("measurementInfoOn was set to: " + measurementInfoOn);
	}

	public static void setGarbageCollectAtMeasure(boolean inFlag) {
		garbageCollectAtMeasure = inFlag;
	}

	public static void measure(Object key, boolean start) {
		measure(key, start, null);
	}

	public static void measure(Object key, boolean start, String msg) {
		if (measurementInfoOn) {
			// All measurement bookkeeping locks on the Measurement class object.
			synchronized (Measurement.class) {
				Stack measurements = (Stack) currentMeasurements.get(key);
				if (start) {
					if (measurements == null) {
						measurements = new Stack();
						currentMeasurements.put(key, measurements);
					}

					// Keyed measurements record time only; memory is not sampled.
					Measurement measurement = new Measurement(key, msg);
					measurement.setMeasureTime(true);
					measurement.setMeasureMemory(false);
					measurements.push(measurement);
				} else if (measurements == null || measurements.isEmpty())
					logWarning("Can't stop measurement before it has started.");
				else {
					// Last in, first out: a stop pairs with the most recent start for this key.
					Measurement measurement = (Measurement) measurements.pop();
					measurement.stop();
					if (msg != null)
						measurement.setMessage(msg);

					// The entries left are the enclosing starts. Example: two starts and then one
					// stop leave one entry, so count becomes 2, the nesting depth of the stopped
					// measurement.
					int count = measurements.size();
					if (count > 0)
						measurement.setCount(count + 1);

					// Uses the private level-checked overload, so the line is printed only at
					// NOTIFY or above and carries the MEASUREMENT prefix.
					log(NOTIFY, "MEASUREMENT", measurement.toString(), null);
					// Empty stacks are removed so finished keys do not stay in the table.
					if (measurements.isEmpty())
						currentMeasurements.remove(key);
				}
			}
		}
	}

	public static void measure() {
		measure(null);
	}

	public static void measure(String msg) {
		if (measurementInfoOn) {
			// Neither time nor memory is measured here, so stop records nothing and toString gives
			// just the message. The result is a NOTIFY line that marks a point in the flow.
			Measurement measurement = new Measurement("measure", msg);
			measurement.setMeasureMemory(false);
			measurement.stop();
			log(NOTIFY, measurement.toString());
		}
	}

	// ---------- Internal helper methods ----------

	private static final PrintStream getLogger() {
		if (logger == null) {
			logger = System.out;
		}
		return logger;
	}

	// Returns a line number like
	// "se.elnolia.cello.support.gui.guilib.Log.trace(Log.java:13)".

	private static final String getLineNumber(String stackTrace) {
		// Finds the last Log.log frame, or else the traceFlow frame, and moves to the frame past
		// it, skipping one more when that frame is still in Log. For the
		// trace/logNotify/logWarning/logError wrappers, that lands on their caller. Returns null
		// when neither frame exists.
		int index = stackTrace.lastIndexOf("guilib.comp.Log.log(");
		if (index == -1)
			index = stackTrace.lastIndexOf("guilib.comp.Log.traceFlow(");
		if (index == -1)
			return null;

		index = stackTrace.indexOf("at ", index + 1);
		// Example: trace("x") from Foo.bar yields the frames Log.log, Log.trace and Foo.bar. The
		// frame after Log.log is Log.trace, still in Log, so one more step lands on Foo.bar. Only
		// one extra frame is skipped, so a longer chain inside Log ends on a Log frame.
		if (index != -1 && stackTrace.startsWith("at " + Log.class.getName() + ".", index))
			index = stackTrace.indexOf("at ", index + 1);
		if (index == -1)
			return null;

		int endIndex = stackTrace.indexOf(FIRST_NEW_LINE_CHAR, index + 1);
		// Adding 3 skips the "at " text; the result is the frame text up to the line separator,
		// such as pkg.Foo.bar(Foo.java:12).
		return stackTrace.substring(index + 3, endIndex);
	}

	private static final String getStackTrace(Throwable throwable) {
		synchronized (exceptionStream) {
			// The reset leaves only this trace in the buffer. exceptionWriter was created with
			// auto-flush, so the lines printed by printStackTrace reach the buffer before it is
			// read.
			exceptionStream.reset();
			throwable.printStackTrace(exceptionWriter);

			return exceptionStream.toString();
		}
	}

	// ---------- Inner class Measurement ----------

	private static class Measurement {
		private long startTime;
		private long stopTime;
		private Object src;
		private String msg = "";
		private int count;
		private long allocatedMemory;
		private long allocatedMemoryAfterGC;
		/**
		 * Shared by all instances and created by the first constructor call: at most one fraction
		 * digit and no grouping separators.
		 */
		static private NumberFormat numberFormatter;

		private boolean measureTimeFlag = false;
		private boolean measureMemoryFlag = false;

		public Measurement(Object src) {
			this(src, "");
		}

		public Measurement(Object src, String msg) {
			this.src = src;
			setMessage(msg);

			if (numberFormatter == null) {
				numberFormatter = NumberFormat.getInstance();
				numberFormatter.setMaximumFractionDigits(1);
				numberFormatter.setGroupingUsed(false);
			}

			startTime = System.currentTimeMillis();
		}

		public Object getSrc() {
			return src;
		}

		public void setMessage(String msg) {
			this.msg = msg == null ? "" : msg;
		}

		public String getMessage() {
			return msg;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public boolean isMeasureTime() {
			return measureTimeFlag;
		}

		public void setMeasureTime(boolean inFlag) {
			this.measureTimeFlag = inFlag;
		}

		public boolean isMeasureMemory() {
			return measureMemoryFlag;
		}

		public void setMeasureMemory(boolean inFlag) {
			this.measureMemoryFlag = inFlag;
		}

		public long getDifference() {
			// A stopTime of 0 means stop has not recorded a time, so the elapsed time up to now is
			// returned instead.
			long stopTime = this.stopTime == 0 ? System.currentTimeMillis() : this.stopTime;
			long difference = stopTime - startTime;
			return difference;
		}

		public long getAllocatedMemory() {
			long allocatedMemory = this.allocatedMemory;
			// Zero means not yet sampled; the live value is then computed without being stored.
			if (this.allocatedMemory == 0)
				allocatedMemory = calculateAllocatedMemory();

			return allocatedMemory;
		}

		public long getAllocatedMemoryAfterGarbageCollect() {
			long allocatedMemory = this.allocatedMemoryAfterGC;
			if (allocatedMemoryAfterGC == 0) {
				// Requests a collection and yields before sampling, so the figure leans toward
				// memory that is still reachable. The JVM may ignore the request.
				Runtime.getRuntime().gc();
				Thread.yield();
				allocatedMemory = calculateAllocatedMemory();
			}

			return allocatedMemory;
		}

		private long calculateAllocatedMemory() {
			Runtime r = Runtime.getRuntime();
			// Used heap is the reserved heap minus its free part, in bytes.
			long allocatedMemory = r.totalMemory() - r.freeMemory();
			return allocatedMemory;
		}

		public void stop() {
			if (measureTimeFlag)
				stopTime = System.currentTimeMillis();

			if (measureMemoryFlag) {
				allocatedMemory = getAllocatedMemory();
				// Reads the outer Log's static switch at stop time.
				if (garbageCollectAtMeasure)
					allocatedMemoryAfterGC = getAllocatedMemoryAfterGarbageCollect();
			}
		}

		public String toString() {
			String output = msg;

			if (measureTimeFlag)
				output += " : " + getDifference() + " ms ";

			if (measureMemoryFlag) {
				long allocatedMemory = getAllocatedMemory();
				// Converts bytes to kB using 1000, not 1024. Example: 1234567 bytes gives
				// 1234.567, formatted as 1234.6 with the default locale's decimal separator.
				double allocatedKB = allocatedMemory / 1000.0;
				String allocatedKBString1 = numberFormatter.format(allocatedKB);
				String allocatedKBString2 = "";

				if (garbageCollectAtMeasure) {
					allocatedMemory = getAllocatedMemoryAfterGarbageCollect();
					allocatedKB = allocatedMemory / 1000.0;
					allocatedKBString2 = " (" + numberFormatter.format(allocatedKB) + ")";
				}

				output += " : " + allocatedKBString1 + allocatedKBString2 + " kB";
			}

			return output;
		}

		private String formatObject() {
			String className = src.getClass().getName();
			int i = className.lastIndexOf(".");
			if (i != -1)
				className = className.substring(i + 1);

			String count = this.count > 1 ? "#" + this.count : "";
			return className + "@" + Integer.toHexString(src.hashCode()) + count;
		}

	}

}
