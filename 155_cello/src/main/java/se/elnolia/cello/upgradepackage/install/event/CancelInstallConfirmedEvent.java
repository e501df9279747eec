package se.elnolia.cello.upgradepackage.install.event;

/**
 * The ongoing installation was cancelled.
 */
public class CancelInstallConfirmedEvent extends CancelInstallResponseEvent
{

    public CancelInstallConfirmedEvent(Object aSource)
    {
	super(aSource);
    }
}
