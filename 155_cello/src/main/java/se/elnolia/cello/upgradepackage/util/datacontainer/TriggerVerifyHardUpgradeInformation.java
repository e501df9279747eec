/*
 * Progress info for the VERIFY_HARD_UPGRADE trigger. Like the other verify triggers, it reports
 * under the application-specific action header, with SuLib's slogan for it and this trigger name.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Progress of the execution of trigger VERIFY_HARD_UPGRADE (progress header 7).
 */
public class TriggerVerifyHardUpgradeInformation extends TriggerInformation
{
    public TriggerVerifyHardUpgradeInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.APPL_SPECIFIC_ACTION, SuLib.translateProgressHeaderValueToString(EnumUpgradeProgressInformation.APPL_SPECIFIC_ACTION), "VERIFY_HARD_UPGRADE");
    }
}
