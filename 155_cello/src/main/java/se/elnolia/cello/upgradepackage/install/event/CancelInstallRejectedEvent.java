package se.elnolia.cello.upgradepackage.install.event;

/**
 * The ongoing installation could not be cancelled.
 */
public class CancelInstallRejectedEvent extends CancelInstallResponseEvent
{

    public CancelInstallRejectedEvent(Object aSource)
    {
	super(aSource);
    }
}
