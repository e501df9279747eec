/*
 * Failure of the JvmUpdateHandler; the message goes to addVariableValue as "msg" and is also kept
 * locally for toString.
 */
package se.elnolia.cello.upgradepackage.upgrade.step.rebootjvmupgrade;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class JvmUpdateHandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public JvmUpdateHandlerException(String aMessage)
    {
	super("JvmUpdateHandler");
	addVariableValue("msg", aMessage);
	myMessage = aMessage;
    }

    public String toString()
    {
	// A null message falls back to the superclass text.
	if (myMessage != null)
	    return myMessage;
	return super.toString();
    }
}
