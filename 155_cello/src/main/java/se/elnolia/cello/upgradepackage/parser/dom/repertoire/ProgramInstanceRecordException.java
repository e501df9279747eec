package se.elnolia.cello.upgradepackage.parser.dom.repertoire;

/**
 * Checked exception carrying only a message; validate includes the offending record's text in it.
 */
public class ProgramInstanceRecordException extends Exception 
{
	/**
	 * @param aMessage Error message for the exception occurred in an instance of the ProgramInstanceRecord class.
	 */
	public ProgramInstanceRecordException(String aMessage) 
	{
		super(aMessage);
	}
}
