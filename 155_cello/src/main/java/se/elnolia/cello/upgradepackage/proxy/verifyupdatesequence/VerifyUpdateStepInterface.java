/*
 * Declares a verify-update step as a label paired with the operation it performs.
 */
package se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence;

import se.elnolia.cello.upgradepackage.proxy.OperationInterface;

public interface VerifyUpdateStepInterface
{

    public abstract String getLabel();
    public abstract OperationInterface getOperation();
}
