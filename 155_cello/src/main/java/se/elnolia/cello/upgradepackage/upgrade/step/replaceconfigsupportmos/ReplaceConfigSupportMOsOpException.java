package se.elnolia.cello.upgradepackage.upgrade.step.replaceconfigsupportmos;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class ReplaceConfigSupportMOsOpException extends UpgradePackageException
{
    private String myMessage = null;

    public ReplaceConfigSupportMOsOpException(String aMessage)
    {
	super("ReplaceConfigSupportMOsOp");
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
