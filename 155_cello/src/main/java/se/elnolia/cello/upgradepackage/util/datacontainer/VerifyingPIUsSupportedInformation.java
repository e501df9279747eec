package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress: progress header 18, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingPIUsSupportedInformation extends VerificationInformation
{
    public VerifyingPIUsSupportedInformation(Object aSource)
    {
	super(aSource, 18);
    }
}
