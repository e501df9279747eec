/*
 * Progress info for the FINISH trigger, built from the finish-and-clean-up header, the slogan
 * SuLib translates from that header, and the trigger name "FINISH".
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Progress of the execution of trigger FINISH (progress header 10).
 */
public class TriggerFinishInformation extends TriggerInformation
{
    public TriggerFinishInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.FINISH_AND_CLEAN_UP, SuLib.translateProgressHeaderValueToString(EnumUpgradeProgressInformation.FINISH_AND_CLEAN_UP), "FINISH");
    }
}
