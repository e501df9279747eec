package se.elnolia.cello.upgradepackage.trace;

import se.elnolia.cello.configurationversion.main.exception.LogFileNotInUseException;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * A TraceWriter for writing to MessageLog.
 */
public class TraceTE_LogWriter implements TraceWriterInterface {

  /**
   * The message log cannot be cleared, so this always throws.
   */
  public void clearOut()  throws LogFileNotInUseException{
      throw new LogFileNotInUseException("Cannot clear logfile when output mode is set to TE log.");
  }

	public void flushOut() {
	    // Nothing to do
	}

	public void shutDownOut() {
	    // Nothing to do
	}

	public void updateFileName(String aNewFileName) {
	    // Nothing to do
	}

	public void updateFileSize(int aNewFileSize) {
	    // Nothing to do
	}

	/**
	 * Unlike writeToMessageLog, every slogan is written here. Anything but an error goes out as
	 * info.
	 */
	public void writeToOut(String aSlogan, String aHeaderString, Class aClass, String aClazz, String aMethod, String aText, Throwable aThrow) {

		if (aSlogan.equals("E R R O R")) {
			writeErrorToMessageLog(aSlogan, aClass, aMethod, aText, aThrow);		
		} else { // We can send all other features as info
			writeInfoToMessageLog(aSlogan, aClass, aMethod, aText); 		          			
		}
	}

	/**
	 * Is called from TraceOutputHandler in order to print MessageLog
	 * messages. Only error, info and warning slogans are written.
	 * 
	 * @param aSlogan
	 *            The slogan to add before the message
	 * @param aClass
	 *            The class the message is logged for
	 * @param aMethod
	 *            The method name
	 * @param aText
	 *            Message as String
	 * @param aThrow
	 *            Throwable
	 */
	static synchronized void writeToMessageLog(String aSlogan, Class aClass, String aMethod, String aText, Throwable aThrow) {

		// Debug, Log and unknown slogans are dropped here. That lets TraceOutputHandler pass every
		// entry without filtering.
		if (aSlogan.equals("E R R O R")) {
			writeErrorToMessageLog(aSlogan, aClass, aMethod, aText, aThrow);		
		} else if (aSlogan.equals("I N F O") || aSlogan.equals("W A R N I N G")) {			
			writeInfoToMessageLog(aSlogan, aClass, aMethod, aText);			
		}
	}

	private static void writeInfoToMessageLog(String aSlogan, Class aClass, String aMethod, String aText) {
		String tmpText = convertSloganTitle(aSlogan) + " Method: " + aMethod;

		if (aText != null) {
			tmpText = tmpText + " Message: " + aText;
		}

		MessageLog.info(aClass, tmpText);
	}

	/**
	 * The throwable is passed on only when one is present.
	 */
	private static void writeErrorToMessageLog(String aSlogan, Class aClass, String aMethod, String aText, Throwable aThrow) {
		String tmpText = convertSloganTitle(aSlogan) + " Method: " + aMethod;

		if (aText != null) {
			tmpText = tmpText + " Message: " + aText;
		}

		if (aThrow == null) {
			MessageLog.traceError(aClass, tmpText);			
		} else {
			MessageLog.traceError(aClass, tmpText, aThrow);
		}
	}

	/**
	 * For example, "I N F O" with method m and text x gives "INFO - Method: m Message: x". An
	 * unknown slogan gets an empty prefix.
	 */
	private static String convertSloganTitle(String aSlogan) {
		if (aSlogan.equals("Debug")) {
			return "DEBUG -";
		} else if (aSlogan.equals("E R R O R")) {
			return "ERROR -";
		} else if (aSlogan.equals("I N F O")) {
			return "INFO -";
		} else if (aSlogan.equals("Log")) {
			return "LOG -";
		} else if (aSlogan.equals("W A R N I N G")) {
			return "WARNING -";
		} else {
			return "";
		}
	}
}
