/*
 * Marks the program consistency check during verification by passing the source and
 * VERIFY_PROGRAM_CONSISTENCY to VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 47, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingProgramConsistenciesInformation extends VerificationInformation
{
    public VerifyingProgramConsistenciesInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFY_PROGRAM_CONSISTENCY);
    }
}
