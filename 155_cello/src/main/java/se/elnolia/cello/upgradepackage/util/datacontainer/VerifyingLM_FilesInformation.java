/*
 * Marks the verification step on the load module files by passing the source and VERIFY_LM_FILES
 * to VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 41, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingLM_FilesInformation extends VerificationInformation
{
    public VerifyingLM_FilesInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFY_LM_FILES);
    }
}
