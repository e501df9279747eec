package se.elnolia.cello.upgradepackage.parser;

import org.xml.sax.Locator;

/**
 * Is used to handle attribute existence errors in the UpgradePackage.
 */
public class UnexpectedAttributeException extends ValidateException {
	/**
	 * Create a new instance of this class.
	 *
	 * @param msg    The error message.
	 * @param line   The line number.
	 * @param column The column number.
	 */
	public UnexpectedAttributeException(String msg, int line, int column, Exception recursiveException) {
		super(msg, line, column, recursiveException);
	}

	/**
	 * Create a new instance of this class.
	 *
	 * @param msg    The error message.
	 * @param line   The line number.
	 * @param column The column number.
	 */
	public UnexpectedAttributeException(String msg, int line, int column) {
		super(msg, line, column);
	}

	/**
	 * The attribute name is appended straight onto the message with no separator, and line and
	 * column are both set to 0 because no position is known.
	 */
	public UnexpectedAttributeException(String message, String attributeName) {
		super(message + attributeName, 0, 0);
	}

	/**
	 * The message is built the same way, but the position is read from the SAX locator.
	 */
	public UnexpectedAttributeException(String message, String attributeName, Locator locator) {
		super(message + attributeName, locator);
	}

}
