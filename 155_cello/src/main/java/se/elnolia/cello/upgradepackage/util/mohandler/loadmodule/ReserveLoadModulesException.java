/*
 * Passes "ReserveLoadModules" to UpgradePackageException and records the message as variable
 * "msg". toString returns that message, or the inherited text when it is null.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.loadmodule;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class ReserveLoadModulesException extends UpgradePackageException
{
    private String myMessage = null;

    public ReserveLoadModulesException(String aMessage)
    {
	super("ReserveLoadModules");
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
