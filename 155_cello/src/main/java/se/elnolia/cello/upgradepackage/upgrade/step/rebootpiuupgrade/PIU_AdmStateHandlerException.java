/*
 * Failure of the PIU_AdmStateHandler; the message goes to addVariableValue as "msg" and is kept
 * locally for toString.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.rebootpiuupgrade;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class PIU_AdmStateHandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public PIU_AdmStateHandlerException(String aMessage)
    {
	super("PIU_AdmStateHandler");
	addVariableValue("msg", aMessage);
	myMessage = aMessage;
    }

    public String toString()
    {
	// Without a message, the superclass text is returned.
	if (myMessage != null)
	    return myMessage;
	return super.toString();
    }
}
