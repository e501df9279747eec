/*
 * Slot MO handler failure. Its message goes into variable "msg" and is what toString returns,
 * except when null, where the base class text is used.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.slot;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class SlotMO_HandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public SlotMO_HandlerException(String aMessage)
    {
	super("SlotMO_Handler");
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
