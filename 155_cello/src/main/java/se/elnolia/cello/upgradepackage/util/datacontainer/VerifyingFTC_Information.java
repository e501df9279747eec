package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress: progress header 40, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingFTC_Information extends VerificationInformation
{
    public VerifyingFTC_Information(Object aSource)
    {
	super(aSource, 40);
    }
}
