/*
 * Reports a failure in the helper for other active load modules. The message is added as the "msg"
 * variable, and toString prefers it over the superclass text.
 */
package se.elnolia.cello.upgradepackage.upgrade;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class ActiveOtherLMsHelperException extends UpgradePackageException
{
    private String myMessage = null;

    public ActiveOtherLMsHelperException(String aMessage)
    {
	super("ActiveOtherLMsHelper");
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
