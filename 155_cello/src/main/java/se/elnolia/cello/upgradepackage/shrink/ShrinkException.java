/*
 * Shrink exception that keeps its message both as the base's msg variable and locally. toString
 * prefers the plain message and falls back to the base text when the message is null.
 */
package se.elnolia.cello.upgradepackage.shrink;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class ShrinkException extends UpgradePackageException
{
    private String myMessage = null;

    public ShrinkException(String aMessage)
    {
	super("Shrink");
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
