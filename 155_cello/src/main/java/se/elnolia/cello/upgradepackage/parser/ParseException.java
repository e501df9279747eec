package se.elnolia.cello.upgradepackage.parser;

import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;

/**
 * Specification of the ParserException as an Exception. This type of exception
 * can be thrown if anything more than an internal error caused by faulty program code occurs.
 * Initially it will be thrown to indicate a inconsistency and wrongdoing in the entity that
 * was the subject to parsing. This can be any content being not found on the file-system or
 * anything that is not following the specified syntax.
 *
 *
 */
public class ParseException extends SAXParseException
{

	/**
	 * Constructor with Parameters.
	 *
	 * @param errorMessage
	 *            Description of the Exception.
	 * @param aLocator
	 * @param e
	 */
	protected ParseException(String errorMessage,
								Locator aLocator,
								Exception e)
	{
		// The constructors are protected, so instances are created only by subclasses or by
		// classes in this package.
		super(errorMessage, aLocator, e);
	}

	/**
	 * Constructor with Parameters.
	 *
	 * @param errorMessage
	 *            Description of the Exception.
	 * @param aLoactor
	 */
	protected ParseException(String errorMessage, Locator aLoactor)
	{
		super(errorMessage, aLoactor);
	}

	/**
	 * Constructor with Parameters.
	 *
	 * @param errorMessage
	 *            Description of the Exception.
	 */
	protected ParseException(String errorMessage)
	{
		// With a null locator, SAXParseException reports line and column as -1 and gives no public
		// or system id.
		super(errorMessage, null);
	}

	/**
	 * Construct an exception at the specific line and column
	 *
	 * @param errorMessage
	 * @param lineNumber
	 * @param columnNumber
	 * @param e
	 */
	protected ParseException(String errorMessage,
								int lineNumber,
								int columnNumber,
								Exception e)
	{
		// Public and system ids are null, so the position comes only from the numbers passed in.
		super(errorMessage, null, null, lineNumber, columnNumber, e);
	}

	/**
	 * Construct an exception at the specific line and column
	 *
	 * @param errorMessage
	 * @param lineNumber
	 * @param columnNumber
	 */
	protected ParseException(String errorMessage, int lineNumber, int columnNumber)
	{
		super(errorMessage, null, null, lineNumber, columnNumber);
	}

}
