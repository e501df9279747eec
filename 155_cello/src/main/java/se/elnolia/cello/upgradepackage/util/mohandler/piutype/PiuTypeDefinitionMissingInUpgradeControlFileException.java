/*
 * Upgrade-package exception built from one message: the superclass gets a fixed key,
 * addVariableValue gets the message as "msg", and toString returns the message, or the superclass
 * text when it is null.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.piutype;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class PiuTypeDefinitionMissingInUpgradeControlFileException extends UpgradePackageException
{
    private String myMessage = null;

    public PiuTypeDefinitionMissingInUpgradeControlFileException(String aMessage)
    {
	super("PiuTypeDefinitionMissingInUpgradeControlFile");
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
