package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress: progress header 16, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingUpgradeFromVersionInformation extends VerificationInformation
{
    public VerifyingUpgradeFromVersionInformation(Object aSource)
    {
	super(aSource, 16);
    }
}
