/*
 * Error of the Program MO handler. It stores its message as variable "msg" under the
 * "ProgramMO_Handler" key, and toString returns that message when it is set.
 */
package se.elnolia.cello.upgradepackage.util.programhandler;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class ProgramMO_HandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public ProgramMO_HandlerException(String aMessage)
    {
	super("ProgramMO_Handler");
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
