/*
 * Wraps one parsed VerifyUpdateSequence element and answers queries about it by walking its list
 * of verify-update steps on each call; nothing is cached, so results follow the element's current
 * step list. Steps are visited in list order, and each step's operation is type-tested to pick out
 * triggers or soft JVM upgrades. getFirstStep and getNextStep let a caller walk the sequence step
 * by step by label, while getAllCaseValues reads the upgrade case references instead of the steps.
 * VerifyUpdateSequencesProxy creates these wrappers on the fly for each element it holds.
 */
package se.elnolia.cello.upgradepackage.proxy.verifyupdatesequence;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeCaseRef;
import se.elnolia.cello.upgradepackage.parser.dom.verifyupdatesequence.VerifyUpdateSequence;
import se.elnolia.cello.upgradepackage.proxy.installsequence.SoftJvmUpgradeInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.TriggerInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

/**
 * Represents the element VerifyUpdateSequence of the UpgradePackage.xml.
 */
public class VerifyUpdateSequenceProxy implements VerifyUpdateSequenceProxyInterface {
	/**
	 * The wrapped element that every method reads; it is set only by the constructor and is not
	 * null-checked, so a null argument there makes each later call throw NullPointerException.
	 */
	private VerifyUpdateSequence myVerifyUpdateSequence = null;

	public VerifyUpdateSequenceProxy(final VerifyUpdateSequence aVerifyUpdateSequence) {
		myVerifyUpdateSequence = aVerifyUpdateSequence;
	}


	@Override
	public Collection getAllCaseValues() {
		// The debug call runs only when Trace.valid reports level 20 enabled for this class.
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getAllCaseValues ()");
		}
		// One case value per UpgradeCaseRef, in reference order; duplicates are kept, and an
		// element with no references gives an empty Vector.
		Iterator anUpgradeCaseRefIt = myVerifyUpdateSequence.getUpgradeCaseRefs().iterator();
		UpgradeCaseRef anUpgradeCaseRef = null;
		Vector aCaseValues = new Vector();
		while (anUpgradeCaseRefIt.hasNext()) {
			anUpgradeCaseRef = (UpgradeCaseRef) anUpgradeCaseRefIt.next();
			aCaseValues.add(anUpgradeCaseRef.getCase());
		}
		return aCaseValues;
	}


	@Override
	public Collection getAllTriggers() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getAllTriggers()");
		}
		// Each step's operation is tested with instanceof, so null operations and operations of
		// other types are skipped; matches keep step order in the returned LinkedList.
		Iterator aVerifyUpdateStepsIt = myVerifyUpdateSequence.getVerifyUpdateSteps().iterator();
		VerifyUpdateStepInterface aVerifyUpdateStepInterface = null;
		Collection theTriggers = new LinkedList();
		while (aVerifyUpdateStepsIt.hasNext()) {
			aVerifyUpdateStepInterface = (VerifyUpdateStepInterface) aVerifyUpdateStepsIt
			    .next();
			if (aVerifyUpdateStepInterface.getOperation() instanceof TriggerInterface) {
				theTriggers.add(aVerifyUpdateStepInterface
				    .getOperation());
			}
		}
		// The log text is assembled only inside the guard, so the StringBuffer work is skipped
		// when level-20 tracing is off.
		if (Trace.valid(getClass(), 20)) {
			final String aLogMessage = new StringBuffer()
			    .append("RETURNS - theTriggers: ").append(theTriggers)
			    .toString();
			Trace.debug(getClass(), 20, "getAlltriggers()", aLogMessage);
		}
		return theTriggers;
	}


	@Override
	public VerifyUpdateStepInterface getFirstStep() {
		// Returns the element at index zero of the step list; with no steps there is no first
		// element, so callers can check getNumberOfSteps before calling.
		return (VerifyUpdateStepInterface) myVerifyUpdateSequence
		    .getVerifyUpdateSteps().firstElement();
	}


	@Override
	public String getLabel() {
		return myVerifyUpdateSequence.getLabel();
	}

	@Override
	public ProductNumbersAndRevisions getLoadJavaLMsProductNumbersAndRevisions() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getLoadJavaLMsProductNumbersAndRevisions( )");
		}
		Iterator aVerifyUpdateStepsIt = myVerifyUpdateSequence.getVerifyUpdateSteps().iterator();
		VerifyUpdateStepInterface aVerifyUpdateStepInterface = null;
		SoftJvmUpgradeInterface aSoftJvmUpgradeInterface = null;
		ProductNumbersAndRevisions theProductNumbersAndRevisions =
		                                                           new ProductNumbersAndRevisions();
		// Every step whose operation is a SoftJvmUpgradeInterface passes its getLoadJavaLMs result
		// to one fresh container through addInterfacesAsElements; with no such steps the container
		// is returned as constructed.
		while (aVerifyUpdateStepsIt.hasNext()) {
			aVerifyUpdateStepInterface = (VerifyUpdateStepInterface) aVerifyUpdateStepsIt
			    .next();
			if (aVerifyUpdateStepInterface.getOperation() instanceof SoftJvmUpgradeInterface) {
				aSoftJvmUpgradeInterface = (SoftJvmUpgradeInterface) aVerifyUpdateStepInterface
				    .getOperation();
				theProductNumbersAndRevisions
				    .addInterfacesAsElements(aSoftJvmUpgradeInterface
				        .getLoadJavaLMs());
			}
		}
		if (Trace.valid(getClass(), 20)) {
			final String aLogMessage = new StringBuffer()
			    .append("REURNS - theProductNumbersAndRevisions: ")
			    .append(theProductNumbersAndRevisions).toString();
			Trace.debug(getClass(), 20, "getLoadJavaLMsProductNumbersAndRevisions( )",
			    aLogMessage);
		}
		return theProductNumbersAndRevisions;
	}

	/**
	 * @return nextStep - Null if the step labelled aCurrentStepLabel is the
	 *         last one or is not found.
	 */
	@Override
	public VerifyUpdateStepInterface getNextStep(final String aCurrentStepLabel)
	    throws NoSuchElementException {
		if (Trace.valid(getClass(), 20)) {
			final String aLogMessage = new StringBuffer()
			    .append("aCurrentStepLabel: ").append(aCurrentStepLabel).toString();
			Trace.debug(getClass(), 20, "getNextStep(String aCurrentStepLabel)", aLogMessage);
		}
		VerifyUpdateStepInterface aVerifyUpdateStepInterface = null;
		// isFound flips on the first step whose label equals aCurrentStepLabel, and the next loop
		// pass returns the following step. Example: with steps A, B, C, "B" returns C, while "C"
		// (last) or "X" (absent) runs the loop out and returns null. With duplicate labels the
		// first match decides, and a null argument never matches.
		boolean isFound = false;
		Iterator aVerifyUpdateStepsInterfaceIt = myVerifyUpdateSequence.getVerifyUpdateSteps()
		    .iterator();
		while (aVerifyUpdateStepsInterfaceIt.hasNext()) {
			if (isFound) {
				return (VerifyUpdateStepInterface) aVerifyUpdateStepsInterfaceIt
				  .next();
			} else {
				aVerifyUpdateStepInterface = (VerifyUpdateStepInterface) aVerifyUpdateStepsInterfaceIt
				  .next();
				if (aVerifyUpdateStepInterface.getLabel().equals(aCurrentStepLabel)) {
					isFound = true;
				}
			}
		}
		return null;
	}

	@Override
	public int getNumberOfSteps() {
		// Counts steps, not case references.
		return myVerifyUpdateSequence.getVerifyUpdateSteps().size();
	}

}
