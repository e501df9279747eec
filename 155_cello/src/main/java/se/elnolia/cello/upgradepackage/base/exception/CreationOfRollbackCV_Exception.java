/*
 * Upgrade package exception keyed "CreationOfRollbackCV", with the message stored as its "msg"
 * variable.
 */
package se.elnolia.cello.upgradepackage.base.exception;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class CreationOfRollbackCV_Exception extends UpgradePackageException
{
    private String myMessage = null;

    public CreationOfRollbackCV_Exception(String aMessage)
    {
	super("CreationOfRollbackCV");
	addVariableValue("msg", aMessage);
	myMessage = aMessage;
    }

    public String toString()
    {
	// A non-null message is returned as is, otherwise the base text.
	if (myMessage != null)
	    return myMessage;
	return super.toString();
    }
}
