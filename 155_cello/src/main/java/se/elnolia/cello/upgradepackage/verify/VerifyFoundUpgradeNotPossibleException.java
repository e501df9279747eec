package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class VerifyFoundUpgradeNotPossibleException extends UpgradePackageException
{
    private String myMessage = null;

    public VerifyFoundUpgradeNotPossibleException(String aMessage)
    {
	super("VerifyFoundUpgradeNotPossible");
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
