package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress: progress header 44, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingSlotsOfPIUsConnectedToSWA_Information extends VerificationInformation
{
    public VerifyingSlotsOfPIUsConnectedToSWA_Information(Object aSource)
    {
	super(aSource, 44);
    }
}
