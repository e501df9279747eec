/*
 * An UpgradePackageException keyed RequestedTypeOfUP_NotAllowed that keeps its message as the
 * variable "msg" and shows it.
 */
package se.elnolia.cello.upgradepackage.main.exception;


public class RequestedTypeOfUP_NotAllowedException extends UpgradePackageException
{
    private String myMessage = null;

    public RequestedTypeOfUP_NotAllowedException(String aMessage)
    {
	super("RequestedTypeOfUP_NotAllowed");
	addVariableValue("msg", aMessage);
	myMessage = aMessage;
    }

    public String toString()
    {
	// A null message falls back to the superclass text.
	if (myMessage != null)
	    return myMessage;
	return super.toString();
    }
}
