/*
 * Reports a failure in the web server load-module helper. The text goes into "msg", and toString
 * returns it when it is present.
 */
package se.elnolia.cello.upgradepackage.upgrade;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class WebserverLMsHelperException extends UpgradePackageException
{
    private String myMessage = null;

    public WebserverLMsHelperException(String aMessage)
    {
	super("WebserverLMsHelper");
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
