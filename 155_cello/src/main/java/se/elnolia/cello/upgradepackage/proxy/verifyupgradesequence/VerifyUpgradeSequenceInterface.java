package se.elnolia.cello.upgradepackage.proxy.verifyupgradesequence;

/**
 * Read-only view of one verify upgrade sequence that exposes only its label.
 */
public interface VerifyUpgradeSequenceInterface {

	/**
	 * Returns the verify upgrade sequence label
	 *
	 * @return String
	 */
	public String getLabel ( );
}
