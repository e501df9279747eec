package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Progress of the execution of trigger FINISH (progress header 10).
 */
public class TriggerFinishInformation extends TriggerInformation
{
    public TriggerFinishInformation(Object aSource)
    {
	super(aSource, 10, SuLib.translateProgressHeaderValueToString(10), "FINISH");
    }
}
