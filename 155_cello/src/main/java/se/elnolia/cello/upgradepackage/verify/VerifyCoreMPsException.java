/*
 * Raised under the key VerifyCoreMPs; the message is kept both as variable msg and in a field that
 * toString returns whenever it is non-null.
 */
package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class VerifyCoreMPsException extends UpgradePackageException
{
    private String myMessage = null;

    public VerifyCoreMPsException(String aMessage)
    {
	super("VerifyCoreMPs");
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
