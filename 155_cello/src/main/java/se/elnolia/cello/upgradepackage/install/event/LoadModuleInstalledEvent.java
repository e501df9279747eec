package se.elnolia.cello.upgradepackage.install.event;

import java.util.EventObject;

/**
 * A load module file was installed.
 */
public class LoadModuleInstalledEvent extends EventObject
{
    /** Whether it was the last file of the load module. */
    public boolean isLoadModuleComplete = false;

    public LoadModuleInstalledEvent(Object aSource, boolean anIsLoadModuleComplete)
    {
	super(aSource);
	isLoadModuleComplete = anIsLoadModuleComplete;
    }

    public String toString()
    {
	return super.toString() + "\n\tisLoadModuleComplete: " + isLoadModuleComplete;
    }
}
