package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress: progress header 46, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingPiuTypeLoadListsInformation extends VerificationInformation
{
    public VerifyingPiuTypeLoadListsInformation(Object aSource)
    {
	super(aSource, 46);
    }
}
