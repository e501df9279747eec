/*
 * Marks the check that no PIU is faulty by passing the source and VERIFY_PIUS_NOT_FAULTY to
 * VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 20, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingPIUsNotFaultyInformation extends VerificationInformation
{
    public VerifyingPIUsNotFaultyInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFY_PIUS_NOT_FAULTY);
    }
}
