package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress: progress header 43, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingPiuTypeConfigOverlappInformation extends VerificationInformation
{
    public VerifyingPiuTypeConfigOverlappInformation(Object aSource)
    {
	super(aSource, 43);
    }
}
