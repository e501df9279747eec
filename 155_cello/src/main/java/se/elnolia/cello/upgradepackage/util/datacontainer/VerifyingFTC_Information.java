package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 40, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingFTC_Information extends VerificationInformation
{
    public VerifyingFTC_Information(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFY_FTC);
    }
}
