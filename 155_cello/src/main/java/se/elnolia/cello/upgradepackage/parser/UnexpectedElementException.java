package se.elnolia.cello.upgradepackage.parser;

import org.xml.sax.Locator;

/**
 * Is used to handle element existence errors in the UpgradePackage.
 */
public class UnexpectedElementException extends ValidateException {
	/**
	 * Create a new instance of this class.
	 *
	 * @param msg    The error message.
	 * @param line   The line number.
	 * @param column The column number.
	 */
	public UnexpectedElementException(String msg, int line, int column, Exception recursiveException) {
		super(msg, line, column, recursiveException);
	}

	/**
	 * Create a new instance of this class.
	 *
	 * @param message The error message.
	 * @param line    The line number.
	 * @param column  The column number.
	 */
	public UnexpectedElementException(String message, int line, int column) {
		super(message, line, column);

	}

	/**
	 * The element name is appended straight onto the message with no separator, and line and
	 * column are both set to 0 because no position is known.
	 */
	public UnexpectedElementException(String message, String elementName) {
		super(message + elementName, 0, 0);

	}

	/**
	 * The message is built the same way, but the position is read from the SAX locator.
	 */
	public UnexpectedElementException(String message, String elementName, Locator locator) {
		super(message + elementName, locator);

	}

}
