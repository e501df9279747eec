/*
 * SwAllocation MO handler failure that carries only a text message, added as variable "msg" and
 * returned by toString; a null message gives the superclass text instead.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.swallocation;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class SwAllocationMO_HandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public SwAllocationMO_HandlerException(String aMessage)
    {
	super("SwAllocationMO_Handler");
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
