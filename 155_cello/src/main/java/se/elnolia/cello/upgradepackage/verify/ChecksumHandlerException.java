/*
 * Error of the checksum handler. It stores its message as variable "msg" under the
 * "ChecksumHandler" key, and toString returns that message.
 */
package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class ChecksumHandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public ChecksumHandlerException(String aMessage)
    {
	super("ChecksumHandler");
	addVariableValue("msg", aMessage);
	myMessage = aMessage;
    }

    public String toString()
    {
	if (myMessage != null)
	    return myMessage;
	return super.toString();
    }
}
