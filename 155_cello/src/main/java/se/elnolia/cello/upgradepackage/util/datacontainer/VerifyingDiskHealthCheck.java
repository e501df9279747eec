package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress within the verification phase (progress header 15), with its own slogan.
 */
public class VerifyingDiskHealthCheck extends VerificationInformation
{
    public VerifyingDiskHealthCheck(Object aSource)
    {
	super(aSource, 15, "Verifying the health of the file system on the disks");
    }
}
