package se.elnolia.cello.upgradepackage.util.mohandler.piu;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class PIU_MO_HandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public PIU_MO_HandlerException(String aMessage)
    {
	super("PIU_MO_Handler");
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
