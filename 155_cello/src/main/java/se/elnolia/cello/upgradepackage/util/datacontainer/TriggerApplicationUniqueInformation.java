package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Progress of the execution of an application unique trigger (progress header 7), carrying its name.
 */
public class TriggerApplicationUniqueInformation extends TriggerInformation
{
    public TriggerApplicationUniqueInformation(Object aSource, String aTriggerName)
    {
	super(aSource, EnumUpgradeProgressInformation.APPL_SPECIFIC_ACTION, SuLib.translateProgressHeaderValueToString(EnumUpgradeProgressInformation.APPL_SPECIFIC_ACTION), aTriggerName);
    }
}
