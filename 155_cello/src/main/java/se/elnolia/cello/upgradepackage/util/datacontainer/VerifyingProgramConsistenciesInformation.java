package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress: progress header 47, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingProgramConsistenciesInformation extends VerificationInformation
{
    public VerifyingProgramConsistenciesInformation(Object aSource)
    {
	super(aSource, 47);
    }
}
