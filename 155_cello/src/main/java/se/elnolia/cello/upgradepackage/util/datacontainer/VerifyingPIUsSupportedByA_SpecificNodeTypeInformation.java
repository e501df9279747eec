package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress within the verification phase (progress header 15), with its own slogan.
 */
public class VerifyingPIUsSupportedByA_SpecificNodeTypeInformation extends VerificationInformation
{
    public VerifyingPIUsSupportedByA_SpecificNodeTypeInformation(Object aSource)
    {
	super(aSource, 15, "Verifying that the PIUs in the node are supported by the node type");
    }
}
