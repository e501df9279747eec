/*
 * Signals that an expected file is absent, as an UpgradePackageException under the key
 * FileNotExist, with the message stored as the variable msg.
 */
package se.elnolia.cello.upgradepackage.util.file;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class FileNotExistException extends UpgradePackageException
{
    private String myMessage = null;

    public FileNotExistException(String aMessage)
    {
	super("FileNotExist");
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
