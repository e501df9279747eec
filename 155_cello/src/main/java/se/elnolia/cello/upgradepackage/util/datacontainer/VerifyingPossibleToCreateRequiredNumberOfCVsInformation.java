package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress: progress header 17, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingPossibleToCreateRequiredNumberOfCVsInformation extends VerificationInformation
{
    public VerifyingPossibleToCreateRequiredNumberOfCVsInformation(Object aSource)
    {
	super(aSource, 17);
    }
}
