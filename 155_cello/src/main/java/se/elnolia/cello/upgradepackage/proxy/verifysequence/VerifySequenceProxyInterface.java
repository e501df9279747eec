package se.elnolia.cello.upgradepackage.proxy.verifysequence;

import java.util.Collection;
import java.util.NoSuchElementException;

import se.elnolia.cello.upgradepackage.proxy.SequenceProxyInterface;

/**
 * This interface acts as a proxy interface to the VerifySequence DOM object. It declares a subset of all possible
 * methods because only a subset are needed by other modules.
 */
public interface VerifySequenceProxyInterface extends SequenceProxyInterface {
	/**
	 * Get next VerifyStepInterface.
	 * 
	 * @param aCurrentStepLabel
	 *            The current step to get next VerifyStepInterface for.
	 * 
	 * @return VerifyStepInterface The VerifyStepInterface which follows the parameter aCurrentStepLabel. If the
	 *         parameter aCurrentStepLabel is the last or does not exist then null is returned.
	 */
	public VerifyStepInterface getNextStep(String aCurrentStepLabel) throws NoSuchElementException;

	/**
	 * Get the first VerifyStepInterface for this VerifySequence.
	 * 
	 * @return VerifyStepInterface
	 */
	public VerifyStepInterface getFirstStep();

	/**
	 * See if a certain trigger exists in this verify sequence.
	 * 
	 * @param aTriggerName
	 *            The name of the trigger to existence check for.
	 * 
	 * @return boolean - true if the trigger exists, else false
	 */
	public boolean existsTrigger(String aTriggerName);

	/**
	 * Get all the trigers defined in this verify sequence.
	 * 
	 * @return Collection The result is in the order found in the DOM object.
	 */
	public Collection getAllTriggers();
}
