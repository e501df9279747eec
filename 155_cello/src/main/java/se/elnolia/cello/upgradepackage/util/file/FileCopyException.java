/*
 * Signals a failed file copy as an UpgradePackageException under the key FileCopy, with the
 * message also stored as the variable msg.
 */
package se.elnolia.cello.upgradepackage.util.file;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class FileCopyException extends UpgradePackageException
{
    private String myMessage = null;

    public FileCopyException(String aMessage)
    {
	super("FileCopy");
	addVariableValue("msg", aMessage);
	myMessage = aMessage;
    }

    public String toString()
    {
	// A given message is returned bare; a null message falls back to the parent's text.
	if (myMessage != null)
	    return myMessage;
	return super.toString();
    }
}
