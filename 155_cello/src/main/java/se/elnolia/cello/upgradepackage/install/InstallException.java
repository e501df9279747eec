/*
 * Carries an install error message as the "msg" variable of an UpgradePackageException with the
 * alias "Install".
 */
package se.elnolia.cello.upgradepackage.install;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class InstallException extends UpgradePackageException
{
    private String myMessage = null;

    public InstallException(String theMessage)
    {
	super("Install");
	addVariableValue("msg",theMessage);
	myMessage = theMessage;
    }

    public String toString()
    {
	// A null message falls back to the superclass text.
	if (myMessage != null)
	    return myMessage;
	return super.toString();
    }
}
