package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress: progress header 45, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingLM_TypesInSWA_ConnectionsInformation extends VerificationInformation
{
    public VerifyingLM_TypesInSWA_ConnectionsInformation(Object aSource)
    {
	super(aSource, 45);
    }
}
