/*
 * Repertoire MO handler failure that records its message as variable "msg" and returns it from
 * toString, falling back to the base text when null.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.repertoire;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class RepertoireMO_HandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public RepertoireMO_HandlerException(String aMessage)
    {
	super("RepertoireMO_Handler");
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
