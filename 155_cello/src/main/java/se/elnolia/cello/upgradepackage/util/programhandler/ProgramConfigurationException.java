/*
 * Error of program configuration. It stores its message as variable "msg" under the
 * "ProgramConfiguration" key, and toString returns that message when it is set.
 */
package se.elnolia.cello.upgradepackage.util.programhandler;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class ProgramConfigurationException extends UpgradePackageException
{
    private String myMessage = null;

    public ProgramConfigurationException(String aMessage)
    {
	super("ProgramConfiguration");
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
