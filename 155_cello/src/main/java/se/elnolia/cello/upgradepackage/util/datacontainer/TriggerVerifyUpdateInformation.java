/*
 * Progress info for the VERIFY_UPDATE trigger. It shares the application-specific action header
 * and its SuLib slogan with the other verify triggers and is named "VERIFY_UPDATE".
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Progress of the execution of trigger VERIFY_UPDATE (progress header 7).
 */
public class TriggerVerifyUpdateInformation extends TriggerInformation
{
    public TriggerVerifyUpdateInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.APPL_SPECIFIC_ACTION, SuLib.translateProgressHeaderValueToString(EnumUpgradeProgressInformation.APPL_SPECIFIC_ACTION), "VERIFY_UPDATE");
    }
}
