package se.elnolia.cello.upgradepackage.util.mohandler.managedelement;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class ManagedElementMO_HandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public ManagedElementMO_HandlerException(String aMessage)
    {
	super("ManagedElementMO_Handler");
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
