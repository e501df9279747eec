/*
 * Failure of the PIU_AdmStateHandlerFactory; its message is passed to addVariableValue as "msg"
 * and also kept locally.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class PIU_AdmStateHandlerFactoryException extends UpgradePackageException
{
    private String myMessage = null;

    public PIU_AdmStateHandlerFactoryException(String aMessage)
    {
	super("PIU_AdmStateHandlerFactory");
	addVariableValue("msg", aMessage);
	myMessage = aMessage;
    }

    public String toString()
    {
	// toString prefers the local message and uses the superclass text when it is null.
	if (myMessage != null)
	    return myMessage;
	return super.toString();
    }
}
