/*
 * Declares a single accessor that returns a label string for implementers.
 */
package se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence;

public interface VerifyUpdateSequenceInterface
{

	public abstract String getLabel();
}
