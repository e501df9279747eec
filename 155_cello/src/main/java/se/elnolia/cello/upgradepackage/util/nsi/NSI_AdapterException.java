package se.elnolia.cello.upgradepackage.util.nsi;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class NSI_AdapterException extends UpgradePackageException
{
    private String myMessage = null;

    public NSI_AdapterException(String aMessage)
    {
	super("NSI_Adapter");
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
