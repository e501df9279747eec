package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress: progress header 42, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingSubracksSupportedInformation extends VerificationInformation
{
    public VerifyingSubracksSupportedInformation(Object aSource)
    {
	super(aSource, 42);
    }
}
