/*
 * AUE progress info for a confirmation with warning. It fixes the AUE_CONF_WITH_WARNING header,
 * its slogan and the matching confirmed-with-warning event definition, and passes source,
 * additional info, participator name and AUE type through unchanged.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.GeneratedAlarmDefinitions;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.enumer.TypeOfAUE;

/**
 * An AUE confirmed with a warning.
 */
public class AueCfmWithWarningInfo extends AueInfo
{
    public AueCfmWithWarningInfo(Object aSource, String[] anAdditionalInfo, String aParticipatorName, TypeOfAUE aTypeOfAUE)
    {
	super(aSource, EnumUpgradeProgressInformation.AUE_CONF_WITH_WARNING, "AUE has confirmed with warning.", GeneratedAlarmDefinitions.EVENT_UPGRADEPACKAGE_AUE_CONFIRMED_WITH_WARNING_47, anAdditionalInfo, aParticipatorName, aTypeOfAUE);
    }
}
