/*
 * Upgrade package exception keyed "ReadReferringConfigurationVersions", whose message becomes the
 * "msg" variable.
 */
package se.elnolia.cello.upgradepackage.information;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class ReadReferringConfigurationVersionsException extends UpgradePackageException
{
    private String myMessage = null;

    public ReadReferringConfigurationVersionsException(String aMessage)
    {
	super("ReadReferringConfigurationVersions");
	addVariableValue("msg", aMessage);
	myMessage = aMessage;
    }

    public String toString()
    {
	// A non-null message is returned as is; otherwise the base text.
	if (myMessage != null)
	    return myMessage;
	return super.toString();
    }
}
