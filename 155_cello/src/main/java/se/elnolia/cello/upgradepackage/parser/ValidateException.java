package se.elnolia.cello.upgradepackage.parser;

import org.xml.sax.Locator;

/**
 * A <code>ValidateException</code> is the super class of exceptions when
 * validating the content of the UpgradeControlFile
 */
public class ValidateException extends ParseException {

	/**
	 * Create a new instance of this class.
	 *
	 * @param msg    The error message.
	 * @param line   The line number.
	 * @param column The column number.
	 */
	protected ValidateException(String msg, int line, int column, Exception recursiveException) {
		// The line, column and locator constructors are protected, so only subclasses and this
		// package can create one from a position.
		super(msg, line, column, recursiveException);

	}

	/**
	 * Create a new instance of this class.
	 *
	 * @param msg    The error message.
	 * @param line   The line number.
	 * @param column The column number.
	 */
	protected ValidateException(String msg, int line, int column) {
		super(msg, line, column);
	}

	protected ValidateException(String message, Locator locator, Exception recursiveException) {
		super(message, locator, recursiveException);
	}

	/**
	 * This constructor and the message-only one below are public, so any caller can raise a plain
	 * validation error.
	 */
	public ValidateException(String message, Locator locator) {
		super(message, locator);
	}

	public ValidateException(String message) {
		super(message);
	}
}
