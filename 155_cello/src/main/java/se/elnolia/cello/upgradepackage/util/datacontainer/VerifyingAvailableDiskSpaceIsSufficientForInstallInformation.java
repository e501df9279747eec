package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Verification progress within the verification phase (progress header 15), with its own slogan.
 */
public class VerifyingAvailableDiskSpaceIsSufficientForInstallInformation extends VerificationInformation
{
    public VerifyingAvailableDiskSpaceIsSufficientForInstallInformation(Object aSource)
    {
	super(aSource, 15, "Verifying that the available disk space is sufficient for the installation");
    }
}
