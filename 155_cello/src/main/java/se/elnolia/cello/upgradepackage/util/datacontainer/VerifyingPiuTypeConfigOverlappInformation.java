/*
 * Marks the check that piu type configurations do not overlap by passing the source and
 * VERIFY_PIUTYPE_UNIQUE to VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 43, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingPiuTypeConfigOverlappInformation extends VerificationInformation
{
    public VerifyingPiuTypeConfigOverlappInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFY_PIUTYPE_UNIQUE);
    }
}
