/*
 * Announces that verification failed by handing the source and the VERIFICATION_FAILED header to
 * VerificationInformation; it takes no reason or exception.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 22, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerificationFailedInformation extends VerificationInformation
{
    public VerificationFailedInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFICATION_FAILED);
    }
}
