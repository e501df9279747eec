package se.elnolia.cello.upgradepackage.information.event;

import java.util.EventObject;

/**
 * The answer to a request to read the configuration versions that refer to an upgrade package.
 */
public class ReadRefCV_InfoResponseEvent extends EventObject
{
    public ReadRefCV_InfoResponseEvent(Object aSource)
    {
	super(aSource);
    }
}
