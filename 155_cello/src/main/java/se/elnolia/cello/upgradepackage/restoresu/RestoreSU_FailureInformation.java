package se.elnolia.cello.upgradepackage.restoresu;

import se.elnolia.cello.upgradepackage.util.datacontainer.ExecutionFailedInformation;

/**
 * The restore of the SU software failed (progress header 12, "Execution failed").
 */
public class RestoreSU_FailureInformation extends ExecutionFailedInformation
{
    public RestoreSU_FailureInformation(Object aSource, String aReason, Throwable anException)
    {
	super(aSource, aReason, anException, "The restore of the SU software failed");
    }
}
