/*
 * A cancel request event carrying an action id besides its source; the id reads -1 until
 * setActionID stores another value.
 */
package se.elnolia.cello.upgradepackage.install.event;

import java.util.EventObject;

/**
 * A request to cancel an ongoing installation.
 */
public class CancelInstallRequestEvent extends EventObject
{
    private int myActionID = -1;

    public CancelInstallRequestEvent(Object aSource)
    {
	super(aSource);
    }

    public int getActionID()
    {
	return myActionID;
    }

    public void setActionID(int anActionID)
    {
	myActionID = anActionID;
    }
}
