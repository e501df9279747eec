/*
 * Marks the check that load module types are allowed in SWA connections by passing the source and
 * VERIFYING_LM_TYPE_ALLOWED to VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 45, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingLM_TypesInSWA_ConnectionsInformation extends VerificationInformation
{
    public VerifyingLM_TypesInSWA_ConnectionsInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFYING_LM_TYPE_ALLOWED);
    }
}
