/*
 * Upgrade package exception keyed "Initiate", storing the message as variable "msg".
 */
package se.elnolia.cello.upgradepackage.initiate;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class InitiateException extends UpgradePackageException
{
    private String myMessage = null;

    public InitiateException(String aMessage)
    {
	super("Initiate");
	addVariableValue("msg", aMessage);
	myMessage = aMessage;
    }

    public String toString()
    {
	// A non-null message wins over the base text.
	if (myMessage != null)
	    return myMessage;
	return super.toString();
    }
}
