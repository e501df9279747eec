package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress: progress header 38, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingInitConfPIUsInformation extends VerificationInformation
{
    public VerifyingInitConfPIUsInformation(Object aSource)
    {
	super(aSource, 38);
    }
}
