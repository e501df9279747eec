/*
 * Reports that an update was refused in its verify phase. The message is stored under the "msg"
 * variable of UpgradePackageException, and toString returns it as-is when it is not null.
 */
package se.elnolia.cello.upgradepackage.update.exception;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class UpdateNotAllowedVerifyPhaseRejectionException extends UpgradePackageException
{
    private String myMessage = null;

    public UpdateNotAllowedVerifyPhaseRejectionException(String aMessage)
    {
	super("UpdateNotAllowedVerifyPhaseRejection");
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
