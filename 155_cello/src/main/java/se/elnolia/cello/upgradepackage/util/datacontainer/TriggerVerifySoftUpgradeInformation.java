package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Progress of the execution of trigger VERIFY_SOFT_UPGRADE (progress header 7).
 */
public class TriggerVerifySoftUpgradeInformation extends TriggerInformation
{
    public TriggerVerifySoftUpgradeInformation(Object aSource)
    {
	super(aSource, 7, SuLib.translateProgressHeaderValueToString(7), "VERIFY_SOFT_UPGRADE");
    }
}
