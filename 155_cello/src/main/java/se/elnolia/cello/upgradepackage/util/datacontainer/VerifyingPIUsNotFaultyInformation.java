package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress: progress header 20, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingPIUsNotFaultyInformation extends VerificationInformation
{
    public VerifyingPIUsNotFaultyInformation(Object aSource)
    {
	super(aSource, 20);
    }
}
