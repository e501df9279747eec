/*
 * Reports a failure inside the upgrade package handlers, such as FromVersionHandler failing to
 * read the from version, under the key Handler with the message as variable msg.
 */
package se.elnolia.cello.upgradepackage.util.handler;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class HandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public HandlerException(String aMessage)
    {
	super("Handler");
	addVariableValue("msg", aMessage);
	myMessage = aMessage;
    }

    public String toString()
    {
	// A null message falls back to the parent's text.
	if (myMessage != null)
	    return myMessage;
	return super.toString();
    }
}
