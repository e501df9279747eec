/*
 * Reports that an upgrade cannot go ahead. The message is recorded as "msg", and toString returns
 * it unless it is null.
 */
package se.elnolia.cello.upgradepackage.upgrade;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class UpgradeNotPossibleException extends UpgradePackageException
{
    private String myMessage = null;

    public UpgradeNotPossibleException(String aMessage)
    {
	super("UpgradeNotPossible");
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
