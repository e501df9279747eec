/*
 * Raised under the key VerifyCreationOfCVs, recording the message as variable msg; toString prints
 * only that message unless it is null, then the base text.
 */
package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class VerifyCreationOfCVsException extends UpgradePackageException
{
    private String myMessage = null;

    public VerifyCreationOfCVsException(String aMessage)
    {
	super("VerifyCreationOfCVs");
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
