package se.elnolia.cello.upgradepackage.verify;

import se.elnolia.cello.upgradepackage.install.ExecuteableOperationException;

/**
 * Thrown by the verify operations when the collected results do not allow an upgrade. It leaves
 * the operation as an ExecuteableOperationException and is told apart by the Verifier.
 */
public class VerifyFoundUpgradeNotPossibleException extends ExecuteableOperationException
{
    public VerifyFoundUpgradeNotPossibleException(String aMessage)
    {
	super(aMessage);
    }
}
