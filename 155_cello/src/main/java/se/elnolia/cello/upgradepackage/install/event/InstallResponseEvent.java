package se.elnolia.cello.upgradepackage.install.event;

import java.util.EventObject;

/**
 * The answer to an install request.
 */
public class InstallResponseEvent extends EventObject
{

    public InstallResponseEvent(Object aSource)
    {
	super(aSource);
    }
}
