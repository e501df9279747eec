package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress: progress header 22, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerificationFailedInformation extends VerificationInformation
{
    public VerificationFailedInformation(Object aSource)
    {
	super(aSource, 22);
    }
}
