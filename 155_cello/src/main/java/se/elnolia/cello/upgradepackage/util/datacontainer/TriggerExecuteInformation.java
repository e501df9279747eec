/*
 * Progress info for the EXECUTE trigger: the take-new-software-into-service header, the slogan
 * SuLib translates from it, and the name "EXECUTE", handed to TriggerInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Progress of the execution of trigger EXECUTE (progress header 9).
 */
public class TriggerExecuteInformation extends TriggerInformation
{
    public TriggerExecuteInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.TAKE_NEW_SW_INTO_SERVICE, SuLib.translateProgressHeaderValueToString(EnumUpgradeProgressInformation.TAKE_NEW_SW_INTO_SERVICE), "EXECUTE");
    }
}
