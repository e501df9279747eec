package se.elnolia.cello.upgradepackage.install.event;

import java.util.EventObject;

/**
 * The installation of the load module files was cancelled.
 */
public class InstallCancelledEvent extends EventObject
{

    public InstallCancelledEvent(Object aSource)
    {
	super(aSource);
    }
}
