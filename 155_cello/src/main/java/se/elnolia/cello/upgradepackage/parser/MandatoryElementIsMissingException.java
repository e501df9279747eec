package se.elnolia.cello.upgradepackage.parser;

import org.xml.sax.Locator;

/**
 *
 * This class makes it possible to generate a specific exception with as much which
 * piece of information as possible to describe the undesired Mandatory Element Is Missing  error
 *
 * This enables us to make a specific catch and make a "detail work" when the exception
 * really was catched and so hopefully presents a valid, informative and proactive error.
 */

public class MandatoryElementIsMissingException extends ValidateException {

	/**
	 * @param message
	 * @param lineNumber
	 * @param columnNumber
	 */
	public MandatoryElementIsMissingException(String message, int lineNumber, int columnNumber) {
		super(message, lineNumber, columnNumber);
	}

	/**
	 * @param message
	 * @param locator
	 */
	public MandatoryElementIsMissingException(String message, Locator locator) {
		super(message, locator);
	}

	/**
	 * @param aMessage
	 * @param anInformation
	 * @param aLocator
	 */
	public MandatoryElementIsMissingException(String aMessage, String anInformation, Locator aLocator) {
		// The two strings are joined with no separator, so any spacing must be part of aMessage or
		// anInformation. A null anInformation appears as the text "null".
		super(aMessage + anInformation, aLocator);
	}

}
