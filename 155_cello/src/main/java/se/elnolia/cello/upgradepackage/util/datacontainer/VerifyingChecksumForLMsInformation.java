package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress: progress header 19, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingChecksumForLMsInformation extends VerificationInformation
{
    public VerifyingChecksumForLMsInformation(Object aSource)
    {
	super(aSource, 19);
    }
}
