/*
 * Passes "ManagedElementMO_Handler" to MO_HandlerException and records the message as variable
 * "msg". toString returns that message, or the inherited text when it is null.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.managedelement;

import se.elnolia.cello.managedelement.meaccess.MO_HandlerException;

public class ManagedElementMO_HandlerException extends MO_HandlerException
{
    private String myMessage = null;

    public ManagedElementMO_HandlerException(String aMessage)
    {
	super("ManagedElementMO_Handler");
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
