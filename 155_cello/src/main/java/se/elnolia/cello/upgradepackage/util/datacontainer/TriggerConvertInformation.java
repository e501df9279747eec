package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Progress of the execution of trigger CONVERT (progress header 6).
 */
public class TriggerConvertInformation extends TriggerInformation
{
    public TriggerConvertInformation(Object aSource)
    {
	super(aSource, 6, SuLib.translateProgressHeaderValueToString(6), "CONVERT");
    }
}
