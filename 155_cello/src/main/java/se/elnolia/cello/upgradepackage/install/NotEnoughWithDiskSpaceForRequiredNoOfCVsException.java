/*
 * An install exception that passes only its message on to the superclass.
 */
package se.elnolia.cello.upgradepackage.install;


public class NotEnoughWithDiskSpaceForRequiredNoOfCVsException extends InstallException
{
    public NotEnoughWithDiskSpaceForRequiredNoOfCVsException(String aMessage)
    {
	super(aMessage);
    }
}
