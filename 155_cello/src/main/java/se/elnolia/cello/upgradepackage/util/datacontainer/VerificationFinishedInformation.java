/*
 * Announces that verification has finished by passing the source and the VERIFICATION_FINISHED
 * header to VerificationInformation; nothing else is carried.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 21, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerificationFinishedInformation extends VerificationInformation
{
    public VerificationFinishedInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFICATION_FINISHED);
    }
}
