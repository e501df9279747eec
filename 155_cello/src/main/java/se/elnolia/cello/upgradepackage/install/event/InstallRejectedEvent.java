package se.elnolia.cello.upgradepackage.install.event;

/**
 * The install request was rejected.
 */
public class InstallRejectedEvent extends InstallResponseEvent
{

    public InstallRejectedEvent(Object aSource)
    {
	super(aSource);
    }
}
