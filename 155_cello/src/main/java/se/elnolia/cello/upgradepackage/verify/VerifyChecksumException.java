/*
 * Raised under the key VerifyChecksum with the message stored as variable msg; toString gives the
 * bare message, or the base text when it is null.
 */
package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class VerifyChecksumException extends UpgradePackageException
{
    private String myMessage = null;

    public VerifyChecksumException(String aMessage)
    {
	super("VerifyChecksum");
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
