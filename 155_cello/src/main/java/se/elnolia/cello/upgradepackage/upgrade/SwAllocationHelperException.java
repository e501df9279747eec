/*
 * Reports a SwAllocationHelper failure. The text is recorded as the "msg" variable, and toString
 * returns it whenever it is not null.
 */
package se.elnolia.cello.upgradepackage.upgrade;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class SwAllocationHelperException extends UpgradePackageException
{
    private String myMessage = null;

    public SwAllocationHelperException(String aMessage)
    {
	super("SwAllocationHelper");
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
