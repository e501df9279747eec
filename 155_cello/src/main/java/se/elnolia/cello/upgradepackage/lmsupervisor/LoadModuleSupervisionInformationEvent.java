package se.elnolia.cello.upgradepackage.lmsupervisor;

import java.util.EventObject;

/**
 * The supervision of the LoadModule MOs has started (true) or ended (false).
 */
public class LoadModuleSupervisionInformationEvent extends EventObject
{
    public boolean isSupervisionStarted = false;

    public LoadModuleSupervisionInformationEvent(Object aSource, boolean aIsSupervisionStarted)
    {
	super(aSource);
	isSupervisionStarted = aIsSupervisionStarted;
    }

    public String toString()
    {
	return super.toString() + "\n\tisSupervisionStarted: " + isSupervisionStarted;
    }
}
