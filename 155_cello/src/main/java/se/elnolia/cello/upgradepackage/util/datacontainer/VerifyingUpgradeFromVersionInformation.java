/*
 * Marks the check of the version being upgraded from by passing the source and
 * VERIFY_UPGR_FROM_VER to VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 16, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingUpgradeFromVersionInformation extends VerificationInformation
{
    public VerifyingUpgradeFromVersionInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFY_UPGR_FROM_VER);
    }
}
