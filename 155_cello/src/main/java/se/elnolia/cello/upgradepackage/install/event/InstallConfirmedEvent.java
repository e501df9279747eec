package se.elnolia.cello.upgradepackage.install.event;

/**
 * The install request was executed.
 */
public class InstallConfirmedEvent extends InstallResponseEvent
{
    /** The number of load module files that were installed. */
    public int numberOfInstalledLMs = 0;

    public InstallConfirmedEvent(Object aSource)
    {
	super(aSource);
    }
}
