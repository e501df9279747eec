package se.elnolia.cello.upgradepackage.install.event;

import java.util.EventObject;

/**
 * The answer to a request to cancel an ongoing installation.
 */
public class CancelInstallResponseEvent extends EventObject
{

    public CancelInstallResponseEvent(Object aSource)
    {
	super(aSource);
    }
}
