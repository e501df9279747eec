package se.elnolia.cello.upgradepackage.parser;

import org.xml.sax.Locator;

/**
 * Is used to handle UnexpectedAttributeFormat errors in the UpgradePackage.
 */
public class UnexpectedAttributeFormatException extends ValidateException {
	/**
	 * Create a new instance of this class.
	 *
	 * @param msg    The error message.
	 * @param line   The line number.
	 * @param column The column number.
	 */
	public UnexpectedAttributeFormatException(String msg, int line, int column, Exception recursiveException) {
		super(msg, line, column, recursiveException);

	}

	/**
	 * Create a new instance of this class.
	 *
	 * @param message The error message.
	 * @param line    The line number.
	 * @param column  The column number.
	 */
	public UnexpectedAttributeFormatException(String message, int line, int column) {

		super(message, line, column);
	}

	/**
	 * The position is read from the SAX locator, and the given exception is kept as the cause of
	 * this format error.
	 */
	public UnexpectedAttributeFormatException(String message, Locator locator, Exception exception) {
		super(message, locator, exception);
	}

	/**
	 * The position is read from the SAX locator, and no cause is recorded.
	 */
	public UnexpectedAttributeFormatException(String message, Locator locator) {

		super(message, locator);
	}

}
