/*
 * Marks the verification step on the JVM PIUs by passing the source and VERIFY_JVM_PIUS to
 * VerificationInformation.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;

/**
 * Verification progress: progress header 39, its slogan from SuLib.translateProgressHeaderValueToString.
 */
public class VerifyingJVM_PIUsInformation extends VerificationInformation
{
    public VerifyingJVM_PIUsInformation(Object aSource)
    {
	super(aSource, EnumUpgradeProgressInformation.VERIFY_JVM_PIUS);
    }
}
