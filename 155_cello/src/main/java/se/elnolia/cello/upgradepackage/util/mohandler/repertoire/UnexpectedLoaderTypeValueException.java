/*
 * Failure for an unexpected loader type value. It stores the message as variable "msg" and as the
 * text of toString, which reverts to UpgradePackageException's own text when the message is null.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.repertoire;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class UnexpectedLoaderTypeValueException extends UpgradePackageException
{
    private String myMessage = null;

    public UnexpectedLoaderTypeValueException(String aMessage)
    {
	super("UnexpectedLoaderTypeValue");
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
