/*
 * Passes "LoadModuleMO_Handler" to UpgradePackageException and records the message as variable
 * "msg". toString returns that message, or the inherited text when it is null.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.loadmodule;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class LoadModuleMO_HandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public LoadModuleMO_HandlerException(String aMessage)
    {
	super("LoadModuleMO_Handler");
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
