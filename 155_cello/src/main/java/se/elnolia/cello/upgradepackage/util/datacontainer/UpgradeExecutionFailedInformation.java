/*
 * Carries the failure of an upgrade's execution, with its reason and optionally the exception
 * behind it, as an ExecutionFailedInformation under one fixed slogan.
 */
package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * The execution of an upgrade or update failed (progress header 12, "Execution failed").
 */
public class UpgradeExecutionFailedInformation extends ExecutionFailedInformation
{
    /**
     * Both constructors pass this, so every instance shows the same slogan whatever its reason.
     */
    private static final String UPGRADE_EXECUTION_FAILED_SLOGAN = "The execution of the upgrade failed";

    public UpgradeExecutionFailedInformation(Object aSource, String aReason)
    {
	super(aSource, aReason, UPGRADE_EXECUTION_FAILED_SLOGAN);
    }

    /**
     * Use this form when a Throwable caused the failure, so it travels with the reason.
     */
    public UpgradeExecutionFailedInformation(Object aSource, String aReason, Throwable anException)
    {
	super(aSource, aReason, anException, UPGRADE_EXECUTION_FAILED_SLOGAN);
    }
}
