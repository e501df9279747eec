/*
 * Reports a failure that the AUE reported. The message is registered as "msg", and toString
 * returns it directly unless it is null.
 */
package se.elnolia.cello.upgradepackage.upgrade.step;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class AueReportedFailureException extends UpgradePackageException
{
    private String myMessage = null;

    public AueReportedFailureException(String aMessage)
    {
	super("AueReportedFailure");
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
