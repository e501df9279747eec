/*
 * Marks the check of the piu types' load lists by passing the source and VERIFY_PIUTYPE_LOADLIST
 * to VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 46, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingPiuTypeLoadListsInformation extends VerificationInformation
{
    public VerifyingPiuTypeLoadListsInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFY_PIUTYPE_LOADLIST);
    }
}
