/*
 * Subrack MO handler failure that keeps its message as variable "msg" and returns it from
 * toString, or the inherited text if the message is null.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.subrack;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class SubrackMO_HandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public SubrackMO_HandlerException(String aMessage)
    {
	super("SubrackMO_Handler");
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
