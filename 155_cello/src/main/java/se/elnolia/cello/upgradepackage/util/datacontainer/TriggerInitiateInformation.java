package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Progress of the execution of trigger INITIATE (progress header 4).
 */
public class TriggerInitiateInformation extends TriggerInformation
{
    public TriggerInitiateInformation(Object aSource)
    {
	super(aSource, 4, SuLib.translateProgressHeaderValueToString(4), "INITIATE");
    }
}
