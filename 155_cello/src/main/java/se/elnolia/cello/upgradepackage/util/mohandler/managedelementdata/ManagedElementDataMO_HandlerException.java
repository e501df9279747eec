package se.elnolia.cello.upgradepackage.util.mohandler.managedelementdata;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class ManagedElementDataMO_HandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public ManagedElementDataMO_HandlerException(String aMessage)
    {
	super("ManagedElementDataMO_Handler");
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
