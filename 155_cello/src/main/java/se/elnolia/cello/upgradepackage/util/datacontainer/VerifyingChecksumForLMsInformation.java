/*
 * Marks the checksum check of the load modules during verification by passing the source and
 * VERIFY_CHECKSUM_FOR_LM to VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 19, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingChecksumForLMsInformation extends VerificationInformation
{
    public VerifyingChecksumForLMsInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFY_CHECKSUM_FOR_LM);
    }
}
