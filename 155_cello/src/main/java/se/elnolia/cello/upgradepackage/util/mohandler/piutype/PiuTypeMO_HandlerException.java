/*
 * Upgrade-package exception for one message, keyed "PiuTypeMO_Handler": the message goes to
 * addVariableValue as "msg" and is toString's result, with the superclass text used when it is
 * null.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.piutype;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class PiuTypeMO_HandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public PiuTypeMO_HandlerException(String aMessage)
    {
	super("PiuTypeMO_Handler");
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
