/*
 * Raised under the key UpgradePackageActive with the message added to the base exception as
 * variable msg; toString returns that message alone when it is non-null.
 */
package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class UpgradePackageActiveException extends UpgradePackageException
{
    private String myMessage = null;

    public UpgradePackageActiveException(String aMessage)
    {
	super("UpgradePackageActive");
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
