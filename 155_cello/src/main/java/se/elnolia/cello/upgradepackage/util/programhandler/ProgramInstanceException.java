package se.elnolia.cello.upgradepackage.util.programhandler;

import se.elnolia.cello.upgradepackage.main.exception.UpgradeException;

/**
 *	Class used to handle the exception thrown by ProgramInstance.
 */

public class ProgramInstanceException extends UpgradeException
{
	/**
	 *	A simple constructor just to be able to "throw" this
	 *	exception.
	 */
	public ProgramInstanceException (String aString)
	{
		// The message carries the class, method, input and cause text built by the thrower.
		super (aString);
	}
}
