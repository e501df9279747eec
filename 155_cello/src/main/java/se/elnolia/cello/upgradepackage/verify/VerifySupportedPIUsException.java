/*
 * Raised under the key VerifySupportedPIUs, storing the message as variable msg and in a field; a
 * null message makes toString use the base text.
 */
package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class VerifySupportedPIUsException extends UpgradePackageException
{
    private String myMessage = null;

    public VerifySupportedPIUsException(String aMessage)
    {
	super("VerifySupportedPIUs");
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
