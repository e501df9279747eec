/*
 * Progress info for the INITIATE trigger, using the INITIATE_LOADER_INFO header, the slogan SuLib
 * derives from it, and the name "INITIATE", passed through to TriggerInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Progress of the execution of trigger INITIATE (progress header 4).
 */
public class TriggerInitiateInformation extends TriggerInformation
{
    public TriggerInitiateInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.INITIATE_LOADER_INFO, SuLib.translateProgressHeaderValueToString(EnumUpgradeProgressInformation.INITIATE_LOADER_INFO), "INITIATE");
    }
}
