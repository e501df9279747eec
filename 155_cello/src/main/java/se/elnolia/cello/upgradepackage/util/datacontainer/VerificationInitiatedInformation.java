/*
 * Announces the start of verification by passing the source and the VERIFICATION_INITIATED header
 * to VerificationInformation; nothing else is carried.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 15, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerificationInitiatedInformation extends VerificationInformation
{
    public VerificationInitiatedInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFICATION_INITIATED);
    }
}
