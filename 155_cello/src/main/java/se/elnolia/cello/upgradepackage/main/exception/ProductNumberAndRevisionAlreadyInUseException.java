/*
 * An UpgradePackageException keyed ProductNumberAndRevisionAlreadyInUse that keeps its message as
 * the variable "msg" and shows it.
 */
package se.elnolia.cello.upgradepackage.main.exception;


public class ProductNumberAndRevisionAlreadyInUseException extends UpgradePackageException
{
    private String myMessage = null;

    public ProductNumberAndRevisionAlreadyInUseException(String aMessage)
    {
	super("ProductNumberAndRevisionAlreadyInUse");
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
