/*
 * Restore-SU exception that keeps its message both as the base's msg variable and locally.
 * toString prefers the plain message and falls back to the base text when the message is null.
 */
package se.elnolia.cello.upgradepackage.restoresu;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class RestoreSU_Exception extends UpgradePackageException
{
    private String myMessage = null;

    public RestoreSU_Exception(String aMessage)
    {
	super("RestoreSU");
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
