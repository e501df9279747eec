package se.elnolia.cello.upgradepackage.proxy.verifysequence;

/**
 * This interface represents the DOM object VerifySequence.
 */
public interface VerifySequenceInterface {
	/**
	 * Get the attribute label.
	 * 
	 * @return String - the label attribute for this VerifySequence.
	 */
	public String getLabel();
}
