/*
 * Error raised by UpgradeablePIU_Handler. It stores its message as variable "msg" under the
 * "UpgradeablePIU_Handler" key, and toString returns that message when it is set.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.upgradeable;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class UpgradeablePIU_HandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public UpgradeablePIU_HandlerException(String aMessage)
    {
	super("UpgradeablePIU_Handler");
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
