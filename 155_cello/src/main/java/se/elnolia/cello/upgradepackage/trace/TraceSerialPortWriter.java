/*
 * Writes trace entries as text to System.out, which stands for the serial port in this mode.
 * writeToOut builds a block of header, class, method, message and optional throwable, then sends
 * it in pieces of at most 200 characters. The file-oriented operations do nothing, and clearing is
 * always refused.
 */
package se.elnolia.cello.upgradepackage.trace;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import se.elnolia.cello.configurationversion.main.exception.LogFileNotInUseException;

public class TraceSerialPortWriter implements TraceWriterInterface {
	private PrintStream myPrintStream;

	public TraceSerialPortWriter() {
		// Captured once, so a later System.setOut does not redirect this writer.
		myPrintStream = System.out;
	}

	public void writeToOut(String aSlogan, String aHeaderString, Class aClass, String aClazz, String aMethod,
			String aText, Throwable aThrow) {
		String tmpText = "\n" + aHeaderString + "\nClass:\t" + aClazz + "\nMethod: " + aMethod;

		// The slogan is compared only when text is present. Log gets a tab after the colon, Debug
		// two spaces, and any other slogan one space.
		if (aText != null) {
			if (aSlogan.equals("Log")) {
				tmpText = tmpText + "\n" + aSlogan + ":\t" + aText;
			} else if (aSlogan.equals("Debug")) {
				tmpText = tmpText + "\n" + aSlogan + ":  " + aText;
			} else {
				tmpText = tmpText + "\n" + aSlogan + ": " + aText;
			}
		}

		if (aThrow != null) {
			tmpText = tmpText + "\nThrowable: " + aThrow;
			tmpText = tmpText + "\nStackTrace: " + getStackTrace(aThrow);
		}

		// Only transmit up to 200 characters at a time
		int tmpLength = tmpText.length();
		final int tmpMaxOutputLength = 200;

		if (tmpLength <= tmpMaxOutputLength) {
			myPrintStream.println(tmpText);
		} else {
			boolean tmpWriteOut = true;
			int tmpStartIndex = 0;
			int tmpEndIndex = tmpMaxOutputLength;

			while (tmpWriteOut) {
				if (tmpEndIndex < tmpLength) {
					// A backslash is never left as the last character of a piece; the cut moves
					// back by one so the backslash starts the next piece. For example, 450
					// characters with a backslash at index 199 are sent as pieces 0-199, 199-399
					// and 399-450.
					if (tmpText.charAt(tmpEndIndex - 1) == '\\') {
						tmpEndIndex--;
					}

					myPrintStream.print(tmpText.substring(tmpStartIndex, tmpEndIndex));
					tmpStartIndex = tmpEndIndex;
					tmpEndIndex += tmpMaxOutputLength;
				} else {
					// Pieces before the last use print, so the whole entry still ends in a single
					// newline.
					myPrintStream.println(tmpText.substring(tmpStartIndex, tmpLength));
					tmpWriteOut = false;
				}
			}
		}

		// The stack trace is also printed straight to the stream, outside the 200-character split.
		if (aThrow != null) {
			aThrow.printStackTrace(myPrintStream);
		}
	}

	public void shutDownOut() {
		// Nothing to do... System.out is still the output
	}

	/**
	 * This mode has no log file, so clearing always fails, and TraceOutputHandler.clearLog then
	 * keeps its counter.
	 */
	public void clearOut() throws LogFileNotInUseException {
		throw new LogFileNotInUseException("Cannot clear logfile when output mode is set to Serial Port.");
	}

	public void flushOut() {
		// Nothing to do
	}

	public void updateFileName(String aNewFileName) {
		// Nothing to do
	}

	public void updateFileSize(int aNewFileSize) {
		// Nothing to do
	}

	/**
	 * Returns a string representation of a Throwable stack trace
	 * 
	 * @param aThrowable
	 *            the Throwable
	 * 
	 * @return a String representation of the Throwables stack
	 */	
	private String getStackTrace(Throwable aThrowable) {
		StringWriter tmpStringWriter = new StringWriter();

		aThrowable.printStackTrace(new PrintWriter(tmpStringWriter));

		return tmpStringWriter.toString();
	}
}
