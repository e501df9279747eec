package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Progress of the execution of trigger VERIFY_HARD_UPGRADE (progress header 7).
 */
public class TriggerVerifyHardUpgradeInformation extends TriggerInformation
{
    public TriggerVerifyHardUpgradeInformation(Object aSource)
    {
	super(aSource, 7, SuLib.translateProgressHeaderValueToString(7), "VERIFY_HARD_UPGRADE");
    }
}
