package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Progress of the execution of trigger EXECUTE (progress header 9).
 */
public class TriggerExecuteInformation extends TriggerInformation
{
    public TriggerExecuteInformation(Object aSource)
    {
	super(aSource, 9, SuLib.translateProgressHeaderValueToString(9), "EXECUTE");
    }
}
