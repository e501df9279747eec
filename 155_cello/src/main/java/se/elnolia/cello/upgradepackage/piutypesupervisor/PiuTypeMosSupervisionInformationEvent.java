package se.elnolia.cello.upgradepackage.piutypesupervisor;

import java.util.EventObject;

/**
 * The result of updating the install state of the PiuType MOs.
 */
public class PiuTypeMosSupervisionInformationEvent extends EventObject
{
    public boolean isStateUpdated = false;

    public PiuTypeMosSupervisionInformationEvent(Object aSource, boolean aIsStateUpdated)
    {
	super(aSource);
	isStateUpdated = aIsStateUpdated;
    }

    public String toString()
    {
	return super.toString() + "\n\tisStateUpdated: " + isStateUpdated;
    }
}
