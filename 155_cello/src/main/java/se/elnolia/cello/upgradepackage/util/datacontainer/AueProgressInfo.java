package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.enumer.TypeOfAUE;

/**
 * An AUE reported progress while its trigger executes (progress header of the trigger, no event of its own).
 */
public class AueProgressInfo extends AueInfo
{
    public AueProgressInfo(Object aSource, String[] anAdditionalInfo, String aParticipatorName, TypeOfAUE aTypeOfAUE)
    {
	super(aSource, 7, "AUE reports progress", -1, anAdditionalInfo, aParticipatorName, aTypeOfAUE);
    }
}
