/*
 * Reports that the load modules of one piu type have reached a new install state by pairing the
 * piu type MO access object with the new LoadModuleInstalledState.
 */
package se.elnolia.cello.upgradepackage.install.event;

import java.util.EventObject;

import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;
import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleInstalledState;

/**
 * The load modules of a piu type have got a new install state.
 */
public class LMsForPiuTypeInstallStateInformationEvent extends EventObject
{
    public PiuTypeMoSU_Access piuTypeMo = null;
    public LoadModuleInstalledState loadModuleInstalledState = null;

    public LMsForPiuTypeInstallStateInformationEvent(Object aSource, PiuTypeMoSU_Access aPiuTypeMo, LoadModuleInstalledState aLoadModuleInstalledState)
    {
	super(aSource);
	piuTypeMo = aPiuTypeMo;
	loadModuleInstalledState = aLoadModuleInstalledState;
    }

    public String toString()
    {
	// Appends both values to the EventObject text for tracing; a null field prints as null.
	return super.toString() + "\n\tpiuTypeMo: " + piuTypeMo + "\n\tloadModuleInstalledState: " + loadModuleInstalledState;
    }
}
