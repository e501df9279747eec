package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress: progress header 41, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingLM_FilesInformation extends VerificationInformation
{
    public VerifyingLM_FilesInformation(Object aSource)
    {
	super(aSource, 41);
    }
}
