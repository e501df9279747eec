/*
 * Verify step as the sequence proxy sees it: label locates the following step, operation is
 * type-tested.
 */
package se.elnolia.cello.upgradepackage.proxy.verifysequence;

import se.elnolia.cello.upgradepackage.proxy.OperationInterface;

public interface VerifyStepInterface {

	public String getLabel();

	public OperationInterface getOperation();
}
