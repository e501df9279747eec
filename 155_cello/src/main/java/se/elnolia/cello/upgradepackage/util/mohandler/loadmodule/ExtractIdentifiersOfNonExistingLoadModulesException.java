/*
 * Passes "ExtractIdentifiersOfNonExistingLoadModules" to UpgradePackageException and stores the
 * message both as variable "msg" and in a field. toString returns the stored message, or the
 * inherited text when it is null.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.loadmodule;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class ExtractIdentifiersOfNonExistingLoadModulesException extends UpgradePackageException
{
    private String myMessage = null;

    public ExtractIdentifiersOfNonExistingLoadModulesException(String aMessage)
    {
	super("ExtractIdentifiersOfNonExistingLoadModules");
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
