/*
 * AUE progress info for a failure. It sets the AUE_FAILURE header, the slogan "AUE has failed" and
 * the AUE-failure event definition, and hands the other arguments to AueInfo unchanged.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.enumer.TypeOfAUE;

/**
 * An AUE reported a failure.
 */
public class AueFailureInfo extends AueInfo
{
    public AueFailureInfo(Object aSource, String[] anAdditionalInfo, String aParticipatorName, TypeOfAUE aTypeOfAUE)
    {
	super(aSource, EnumUpgradeProgressInformation.AUE_FAILURE, "AUE has failed", GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_AUE_FAILURE_48, anAdditionalInfo, aParticipatorName, aTypeOfAUE);
    }
}
