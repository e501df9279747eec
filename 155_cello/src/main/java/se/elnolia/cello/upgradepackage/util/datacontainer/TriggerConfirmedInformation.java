/*
 * Progress info for the CONFIRMED trigger: the application-specific action header, its slogan from
 * SuLib.translateProgressHeaderValueToString, and the trigger name "CONFIRMED", all passed to
 * TriggerInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Progress of the execution of trigger CONFIRMED (progress header 7).
 */
public class TriggerConfirmedInformation extends TriggerInformation
{
    public TriggerConfirmedInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.APPL_SPECIFIC_ACTION, SuLib.translateProgressHeaderValueToString(EnumUpgradeProgressInformation.APPL_SPECIFIC_ACTION), "CONFIRMED");
    }
}
