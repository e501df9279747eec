/*
 * Declares the queries on one verify-update sequence: its label, step count, case values, trigger
 * operations and LoadJavaLMs product numbers, plus first-step and next-step-by-label lookups for
 * walking the steps in order.
 */
package se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence;

import java.util.Collection;
import java.util.NoSuchElementException;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public interface VerifyUpdateSequenceProxyInterface
{

	public abstract Collection getAllCaseValues();

	public abstract Collection getAllTriggers();

	public abstract VerifyUpdateStepInterface getFirstStep();

	public abstract String getLabel();

	public abstract ProductNumbersAndRevisions getLoadJavaLMsProductNumbersAndRevisions();

	public abstract VerifyUpdateStepInterface getNextStep(String aCurrentStepLabel)
	    throws NoSuchElementException;

	public abstract int getNumberOfSteps();
}
