/*
 * MO-handler exception built from one message: the superclass gets the fixed key "PIU_MO_Handler",
 * addVariableValue gets the message as "msg", and toString returns that message unless it is null.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.piu;

import se.elnolia.cello.managedelement.meaccess.MO_HandlerException;

public class PIU_MO_HandlerException extends MO_HandlerException
{
    private String myMessage = null;

    public PIU_MO_HandlerException(String aMessage)
    {
	super("PIU_MO_Handler");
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
