/*
 * Event that carries one RequestedTypeOfUP value from its source. The value is set once in the
 * constructor and read through the getter, and toString appends it after EventObject's text.
 */
package se.elnolia.cello.upgradepackage.requestedtype;

import java.util.EventObject;

import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;

/**
 * A new value of the requested type of the upgrade package.
 */
public class RequestedTypeOfUP_InformationEvent extends EventObject
{
    private RequestedTypeOfUP myRequestedTypeOfUP = null;

    public RequestedTypeOfUP_InformationEvent(Object aSource, RequestedTypeOfUP aRequestedTypeOfUP)
    {
	super(aSource);
	myRequestedTypeOfUP = aRequestedTypeOfUP;
    }

    public RequestedTypeOfUP getRequestedTypeOfUP()
    {
	return myRequestedTypeOfUP;
    }

    public String toString()
    {
	return super.toString() + "\n\tmyRequestedTypeOfUP: " + myRequestedTypeOfUP;
    }
}
