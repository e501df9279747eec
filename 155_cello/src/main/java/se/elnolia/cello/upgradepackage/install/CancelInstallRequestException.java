/*
 * InstallException subtype that only hands its message upward.
 */
package se.elnolia.cello.upgradepackage.install;


public class CancelInstallRequestException extends InstallException
{
    public CancelInstallRequestException(String aMessage)
    {
	super(aMessage);
    }
}
