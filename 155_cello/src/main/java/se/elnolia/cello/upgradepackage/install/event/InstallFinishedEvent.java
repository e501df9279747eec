package se.elnolia.cello.upgradepackage.install.event;

import java.util.EventObject;

/**
 * All load module files of the installation are installed.
 */
public class InstallFinishedEvent extends EventObject
{

    public InstallFinishedEvent(Object aSource)
    {
	super(aSource);
    }
}
