/*
 * Progress info for the CONVERT trigger: the conversion-of-persistent-data header, the slogan
 * SuLib derives from that header, and the trigger name "CONVERT", all passed to
 * TriggerInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Progress of the execution of trigger CONVERT (progress header 6).
 */
public class TriggerConvertInformation extends TriggerInformation
{
    public TriggerConvertInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.CONV_OF_PERSISTENT_DATA, SuLib.translateProgressHeaderValueToString(EnumUpgradeProgressInformation.CONV_OF_PERSISTENT_DATA), "CONVERT");
    }
}
