package se.elnolia.cello.upgradepackage.install;

import se.elnolia.cello.upgradepackage.main.exception.UpgradePackageException;

/**
 * The Upgrade Control File of a delta upgrade package could not be merged with the one it is based on.
 */
public class MergeControlFileException extends UpgradePackageException
{
    private String myMessage = null;

    public MergeControlFileException(String aMessage)
    {
	super("MergeControlFile");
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
