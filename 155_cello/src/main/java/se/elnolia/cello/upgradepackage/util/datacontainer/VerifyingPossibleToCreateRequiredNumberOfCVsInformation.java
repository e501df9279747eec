/*
 * Marks the check that the required number of CVs can be created by passing the source and
 * VERIFY_CREATE_REQ_CVS to VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 17, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingPossibleToCreateRequiredNumberOfCVsInformation extends VerificationInformation
{
    public VerifyingPossibleToCreateRequiredNumberOfCVsInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFY_CREATE_REQ_CVS);
    }
}
