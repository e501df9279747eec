/*
 * Reports a rejected upgrade. The message is stored as the "msg" variable, and toString returns it
 * in place of the superclass text when it is set.
 */
package se.elnolia.cello.upgradepackage.upgrade.exception;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class UpgradeRejectedException extends UpgradePackageException
{
    private String myMessage = null;

    public UpgradeRejectedException(String aMessage)
    {
	super("UpgradeRejected");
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
