/*
 * Error of the checksum file writer. It stores its message as variable "msg" under the
 * "ChecksumFileWriter" key, and toString returns that message.
 */
package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class ChecksumFileWriterException extends UpgradePackageException
{
    private String myMessage = null;

    public ChecksumFileWriterException(String aMessage)
    {
	super("ChecksumFileWriter");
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
