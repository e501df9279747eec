/*
 * Progress info for the PRELOAD trigger: the PRELOADING header, its slogan from SuLib, and the
 * trigger name "PRELOAD"; only the source comes from the caller.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Progress of the execution of trigger PRELOAD (progress header 5).
 */
public class TriggerPreloadInformation extends TriggerInformation
{
    public TriggerPreloadInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.PRELOADING, SuLib.translateProgressHeaderValueToString(EnumUpgradeProgressInformation.PRELOADING), "PRELOAD");
    }
}
