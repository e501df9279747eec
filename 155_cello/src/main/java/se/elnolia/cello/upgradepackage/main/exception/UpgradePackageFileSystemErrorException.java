package se.elnolia.cello.upgradepackage.main.exception;

/**
 * Raised by the UpgradePackage MO (the MO class is given first) with the reason as message.
 */
public class UpgradePackageFileSystemErrorException extends UpgradePackageException
{
    private String myMessage = null;

    public UpgradePackageFileSystemErrorException(String aMoClassName, String aMessage)
    {
	super("UpgradePackageFileSystemError");
	addVariableValue("mo", aMoClassName);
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
