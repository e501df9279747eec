/*
 * Marks the verification step on the PIUs' initial configuration by passing the source and
 * VERIFY_INIT_CONF_PIUS to VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 38, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingInitConfPIUsInformation extends VerificationInformation
{
    public VerifyingInitConfPIUsInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFY_INIT_CONF_PIUS);
    }
}
