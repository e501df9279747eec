/*
 * SubrackProdType MO handler failure. The message is added as variable "msg" and is what toString
 * returns, with UpgradePackageException's text used for a null message.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

public class SubrackProdTypeMO_HandlerException extends UpgradePackageException
{
    private String myMessage = null;

    public SubrackProdTypeMO_HandlerException(String aMessage)
    {
	super("SubrackProdTypeMO_Handler");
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
