/*
 * PIU_MO_Handler.clearAllPiuTypesReferencedByPlugInUnit throws this after rolling back. It passes
 * its fixed name to UpgradePackageException and records the message as "msg", and toString returns
 * that message unless it is null.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.piu;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class ClearAllPiuTypesReferencedByPlugInUnitException extends UpgradePackageException
{
    private String myMessage = null;

    public ClearAllPiuTypesReferencedByPlugInUnitException(String aMessage)
    {
	super("ClearAllPiuTypesReferencedByPlugInUnit");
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
