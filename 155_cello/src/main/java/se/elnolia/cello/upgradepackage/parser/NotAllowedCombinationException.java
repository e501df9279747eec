package se.elnolia.cello.upgradepackage.parser;

import org.xml.sax.Locator;

/**
 * This class makes it possible to generate a specific exception with as much
 * which piece of information as possible to describe the undesired Not Allowed
 * Combination error
 *
 * This enables us to make a specific catch and make a "detail work" when the
 * exception really was catched and so hopefully presents a valid, informative
 * and proactive error.
 */
public class NotAllowedCombinationException extends ValidateException
{

	/**
	 * @param message
	 * @param lineNumber
	 * @param columnNumber
	 * @param exception
	 */
	public NotAllowedCombinationException(  String message,
											int lineNumber,
											int columnNumber,
											Exception exception)
	{
		// Keeps the causing exception together with the position.
		super(message, lineNumber, columnNumber, exception);
	}

	/**
	 * @param message
	 * @param lineNumber
	 * @param columnNumber
	 */
	public NotAllowedCombinationException(	String message,
											int lineNumber,
											int columnNumber)
	{
		super(message, lineNumber, columnNumber);
	}

	/**
	 * @param aMessage
	 * @param anInformation
	 */
	public NotAllowedCombinationException(	String aMessage,
											String anInformation)
	{
		super(aMessage + anInformation, 0, 0);
	}

	/**
	 * @param aMessage
	 * @param anInformation
	 * @param aLocator
	 */
	public NotAllowedCombinationException(	String aMessage,
											String anInformation,
											Locator aLocator)
	{
		// Message and information are joined with no separator.
		super(aMessage + anInformation, aLocator);

	}

}
