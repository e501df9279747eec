/*
 * Raised under the key VerifyOperationalPIUs with the message added as variable msg; toString
 * yields that message, falling back to the base exception's text for null.
 */
package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class VerifyOperationalPIUsException extends UpgradePackageException
{
    private String myMessage = null;

    public VerifyOperationalPIUsException(String aMessage)
    {
	super("VerifyOperationalPIUs");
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
