package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress: progress header 21, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerificationFinishedInformation extends VerificationInformation
{
    public VerificationFinishedInformation(Object aSource)
    {
	super(aSource, 21);
    }
}
