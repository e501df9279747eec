/*
 * Each step exposes a label, which InstallSequenceProxy uses to find the following step, and an
 * operation.
 */
package se.elnolia.cello.upgradepackage.proxy.installsequence;

import se.elnolia.cello.upgradepackage.proxy.OperationInterface;

public interface InstallStepInterface {

	public String getLabel();

	public OperationInterface getOperation();
}
