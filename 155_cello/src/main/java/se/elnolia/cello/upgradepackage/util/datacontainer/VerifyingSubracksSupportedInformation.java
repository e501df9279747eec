/*
 * Marks the check that the subracks are supported by passing the source and VERIFY_SUBRACK_TYPE to
 * VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 42, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingSubracksSupportedInformation extends VerificationInformation
{
    public VerifyingSubracksSupportedInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFY_SUBRACK_TYPE);
    }
}
