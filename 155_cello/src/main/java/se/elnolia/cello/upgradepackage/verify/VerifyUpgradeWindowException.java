/*
 * Raised under the key VerifyUpgradeWindow; the message is added as variable msg and is what
 * toString returns, unless it is null, when the base text is used.
 */
package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class VerifyUpgradeWindowException extends UpgradePackageException
{
    private String myMessage = null;

    public VerifyUpgradeWindowException(String aMessage)
    {
	super("VerifyUpgradeWindow");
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
