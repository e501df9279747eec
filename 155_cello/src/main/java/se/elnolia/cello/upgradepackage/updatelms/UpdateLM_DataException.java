/*
 * Reports a failure with update load-module data. The text is kept under the "msg" variable, and
 * toString shows it directly unless it is null.
 */
package se.elnolia.cello.upgradepackage.updatelms;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class UpdateLM_DataException extends UpgradePackageException
{
    private String myMessage = null;

    public UpdateLM_DataException(String aMessage)
    {
	super("UpdateLM_Data");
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
