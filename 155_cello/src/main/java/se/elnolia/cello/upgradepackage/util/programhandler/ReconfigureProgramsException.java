/*
 * Error of program reconfiguration. It stores its message as variable "msg" under the
 * "ReconfigurePrograms" key, and toString returns that message when it is set.
 */
package se.elnolia.cello.upgradepackage.util.programhandler;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class ReconfigureProgramsException extends UpgradePackageException
{
    private String myMessage = null;

    public ReconfigureProgramsException(String aMessage)
    {
	super("ReconfigurePrograms");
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
