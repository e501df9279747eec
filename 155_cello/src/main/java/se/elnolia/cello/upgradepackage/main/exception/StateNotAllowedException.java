/*
 * An UpgradePackageException keyed StateNotAllowed that keeps its message as the variable "msg"
 * and shows it.
 */
package se.elnolia.cello.upgradepackage.main.exception;


public class StateNotAllowedException extends UpgradePackageException
{
    private String myMessage = null;

    public StateNotAllowedException(String aMessage)
    {
	super("StateNotAllowed");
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
