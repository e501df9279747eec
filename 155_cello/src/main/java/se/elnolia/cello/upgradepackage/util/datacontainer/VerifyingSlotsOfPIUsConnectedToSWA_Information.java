/*
 * Marks the check of the slots of PIUs connected to the SWA by passing the source and
 * VERIFYING_SLOTS_OF_PIUS_CONNECTED_TO_SWA to VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 44, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingSlotsOfPIUsConnectedToSWA_Information extends VerificationInformation
{
    public VerifyingSlotsOfPIUsConnectedToSWA_Information(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFYING_SLOTS_OF_PIUS_CONNECTED_TO_SWA);
    }
}
