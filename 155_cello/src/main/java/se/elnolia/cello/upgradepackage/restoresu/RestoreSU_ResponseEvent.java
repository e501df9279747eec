package se.elnolia.cello.upgradepackage.restoresu;

import java.util.EventObject;

/**
 * The answer to a request to restore the SU software, for the action with the given id.
 */
public class RestoreSU_ResponseEvent extends EventObject
{
    private int myActionId = -1;

    public RestoreSU_ResponseEvent(Object aSource, int anActionId)
    {
	super(aSource);
	myActionId = anActionId;
    }

    public int getActionId()
    {
	return myActionId;
    }

    public String toString()
    {
	return super.toString() + "\n\tmyActionId: " + myActionId;
    }
}
