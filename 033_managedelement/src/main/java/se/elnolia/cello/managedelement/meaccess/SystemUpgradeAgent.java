package se.elnolia.cello.managedelement.meaccess;

/**
 * Tells whether a system upgrade is executing, so that auto configuration can wait for it.
 */
public interface SystemUpgradeAgent {

	public boolean isUpgradeExecuting();
}
