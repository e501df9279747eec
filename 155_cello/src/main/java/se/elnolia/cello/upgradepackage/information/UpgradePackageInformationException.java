/*
 * Upgrade package exception keyed "UpgradePackageInformation"; the message is kept as its "msg"
 * variable.
 */
package se.elnolia.cello.upgradepackage.information;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class UpgradePackageInformationException extends UpgradePackageException
{
    private String myMessage = null;

    public UpgradePackageInformationException(String aMessage)
    {
	super("UpgradePackageInformation");
	addVariableValue("msg", aMessage);
	myMessage = aMessage;
    }

    public String toString()
    {
	// A non-null message is returned alone, otherwise the base text.
	if (myMessage != null)
	    return myMessage;
	return super.toString();
    }
}
