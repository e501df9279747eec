/*
 * An install exception holding just a message, handed to its superclass.
 */
package se.elnolia.cello.upgradepackage.install;


public class SelectiveInstallFailureException extends InstallException
{
    public SelectiveInstallFailureException(String aMessage)
    {
	super(aMessage);
    }
}
