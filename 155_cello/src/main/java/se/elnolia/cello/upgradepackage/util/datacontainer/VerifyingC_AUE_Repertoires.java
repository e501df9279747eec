package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress within the verification phase (progress header 15), with its own slogan.
 */
public class VerifyingC_AUE_Repertoires extends VerificationInformation
{
    public VerifyingC_AUE_Repertoires(Object aSource)
    {
	super(aSource, 15, "Verifying the repertoires of the C AUEs");
    }
}
