package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Progress of the execution of trigger CONFIRMED (progress header 7).
 */
public class TriggerConfirmedInformation extends TriggerInformation
{
    public TriggerConfirmedInformation(Object aSource)
    {
	super(aSource, 7, SuLib.translateProgressHeaderValueToString(7), "CONFIRMED");
    }
}
