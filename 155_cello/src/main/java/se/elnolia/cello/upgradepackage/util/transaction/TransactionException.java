package se.elnolia.cello.upgradepackage.util.transaction;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

/**
 * A transaction of the upgrade logic could not be created or committed; the origin exception is kept as text.
 */
public class TransactionException extends UpgradePackageException
{
    private String myMessage = null;

    public TransactionException(String aMessage, Exception anOriginException)
    {
	super("Transaction");
	addVariableValue("msg", aMessage);
	if (anOriginException != null)
	    addVariableValue("origin exception", anOriginException.toString());
	myMessage = aMessage;
    }

    public String toString()
    {
	if (myMessage != null)
	    return myMessage;
	return super.toString();
    }
}
