/*
 * Marks the check that the PIUs are supported by passing the source and VERIFY_PIUS_SUPPORTED to
 * VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 18, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingPIUsSupportedInformation extends VerificationInformation
{
    public VerifyingPIUsSupportedInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFY_PIUS_SUPPORTED);
    }
}
