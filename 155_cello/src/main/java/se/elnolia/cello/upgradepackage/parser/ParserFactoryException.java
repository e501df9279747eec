package se.elnolia.cello.upgradepackage.parser;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Specification of the ParserFactoryException as an Exception.
 * <p>
 * This type of exception can be thrown to further specify a general
 * MoAccessException that can be thrown from the Parser Factory
 * functionality to provide a more informative error when the catching
 * functionality does a detail work on the caught exception.
 *
 *
 */
public class ParserFactoryException extends MoAccessException
{
	/**
	 * Constructor with Parameters.
	 *
	 * @param message
	 *            Description of the Exception.
	 */
	public ParserFactoryException(String message)
	{
		// As a MoAccessException it is still caught by existing MoAccessException handlers, while
		// callers that need to can catch it separately.
		super(message);
	}

}
