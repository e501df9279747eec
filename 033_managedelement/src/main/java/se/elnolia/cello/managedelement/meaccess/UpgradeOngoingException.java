package se.elnolia.cello.managedelement.meaccess;

/**
 * Thrown when an upgrade is executing or about to start, so the work asked for must wait.
 */
public class UpgradeOngoingException extends Exception {

	public UpgradeOngoingException(String message) {
		super(message);
	}
}
