/*
 * An install exception carrying only its message, passed to the superclass.
 */
package se.elnolia.cello.upgradepackage.install;


public class MaxNoOfCVsException extends InstallException
{
    public MaxNoOfCVsException(String aMessage)
    {
	super(aMessage);
    }
}
