package se.elnolia.cello.upgradepackage.install.event;

import java.util.EventObject;

/**
 * The installation of the load module files failed.
 */
public class InstallFailedEvent extends EventObject
{
    /** Whether the failure was a time out while waiting for the resource layer. */
    public boolean isTimeOut = false;

    public InstallFailedEvent(Object aSource)
    {
	super(aSource);
    }

    public InstallFailedEvent(Object aSource, boolean anIsTimeOut)
    {
	super(aSource);
	isTimeOut = anIsTimeOut;
    }

    public String toString()
    {
	return super.toString() + "\n\tisTimeOut: " + isTimeOut;
    }
}
