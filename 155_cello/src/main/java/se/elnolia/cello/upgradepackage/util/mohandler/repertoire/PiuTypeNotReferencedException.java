/*
 * Upgrade-package exception keyed "PiuTypeNotReferenced" and built from one message, which is
 * passed to addVariableValue as "msg". toString gives that message, or the superclass text for a
 * null one. RepertoireMO_Handler.getReferencedLoadModules throws it when no repertoire names the
 * PiuType.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.repertoire;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class PiuTypeNotReferencedException extends UpgradePackageException
{
    private String myMessage = null;

    public PiuTypeNotReferencedException(String aMessage)
    {
	super("PiuTypeNotReferenced");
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
