package se.elnolia.cello.upgradepackage.proxy.verifysequence;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.installsequence.PreUpgradeSu;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeCaseRef;
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifySequence;
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifyStep;
import se.elnolia.cello.upgradepackage.proxy.OperationInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.PreUpgradeSuInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.SoftJvmUpgradeInterface;
import se.elnolia.cello.upgradepackage.proxy.installsequence.TriggerInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

/**
 * This class acts as a proxy interface to the VerifySequence DOM object. It implements a subset of all possible
 * methods because only a subset are needed by other modules.
 * 
 * Class use case:
 * <ol>
 * <li>Initialization - Create an instance of this class and set the DOM object to use.</li>
 * <li>Example: {@link VerifySequence} theVerifySequence;
 * new VerifySequenceProxy(theVerifySequence)</li>
 * </ol>
 */
public class VerifySequenceProxy implements VerifySequenceProxyInterface {
	/**
	 * Held without a null check; every method except the constructor dereferences it, so a null
	 * sequence fails on first use.
	 */
	private VerifySequence myVerifySequence = null;

	/**
	 * Create an instance of this class by setting the DOM object to use.
	 * 
	 * @param aVerifySequence
	 *            The VerifySequence DOM object to use instead of the real VerifySequence interface.
	 */
	public VerifySequenceProxy(VerifySequence aVerifySequence) {
		this.myVerifySequence = aVerifySequence;
	}

	/**
	 * Get all product numbers and revision for all AddJavaLMs operations in this verify sequence.
	 * 
	 * @return ProductNumbersAndRevisions
	 */
	public ProductNumbersAndRevisions getAddJavaLMsProductNumbersAndRevisions() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getAddJavaLMsProductNumbersAndRevisions( )");
		}
		// Only the single PreUpgradeSu found by getPreUpgradeSuInterface contributes. If there is
		// none, an empty container is returned, never null.
		PreUpgradeSuInterface thePreUpgradeSuInterface = this.getPreUpgradeSuInterface();
		ProductNumbersAndRevisions theProductNumbersAndRevisions = new ProductNumbersAndRevisions();
		if (thePreUpgradeSuInterface != null) {
			theProductNumbersAndRevisions.addInterfacesAsElements(thePreUpgradeSuInterface.getAddJavaLMs());
		}

		if (Trace.valid(this.getClass(), 21)) {
			Trace.debug(this.getClass(), 21, "getAddJavaLMsProductNumbersAndRevisions( )",
					"RETURNS - theProductNumbersAndRevisions: " + theProductNumbersAndRevisions);
		}

		return theProductNumbersAndRevisions;

	}

	/**
	 * Get all case values for all UpgradeCaseRef:s in this VerifySequence. If there are more UpgradeCaseRefs in it
	 * several will be returned.
	 * 
	 * @return Collection all case values.
	 */
	public Collection getAllCaseValues() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getAllCaseValues ()");
		}
		// A Vector in DOM order that keeps duplicate case values. This differs from the upgrade
		// logic names, which are collected in a set.
		Iterator theIterator = this.myVerifySequence.getUpgradeCaseRefs().iterator();
		UpgradeCaseRef theUpgradeCaseRef = null;
		Vector theCaseValues = new Vector();

		while (theIterator.hasNext()) {
			theUpgradeCaseRef = (UpgradeCaseRef) theIterator.next();
			theCaseValues.add(theUpgradeCaseRef.getCase());
		}

		return theCaseValues;
	}

	/**
	 * Get all the trriggers defined in this verify sequence.
	 * 
	 * @return Collection The result is in the order found in the DOM object.
	 */
	public Collection getAllTriggers() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getAllTriggers()");
		}
		Iterator theIterator = this.myVerifySequence.getVerifySteps().iterator();
		VerifyStepInterface theVerifyStep = null;
		Collection theTriggers = new LinkedList();

		while (theIterator.hasNext()) {
			theVerifyStep = (VerifyStepInterface) theIterator.next();
			// Only operations that are TriggerInterface are collected, in step order.
			if (theVerifyStep.getOperation() instanceof TriggerInterface) {
				theTriggers.add(theVerifyStep.getOperation());
			}
		}

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getAlltriggers()",
					"RETURNS - theTriggers: " + theTriggers);
		}

		return theTriggers;
	}

	/**
	 * See if a certain trigger exists in this verify sequence.
	 * 
	 * @param aTriggerName
	 *            The name of the trigger to existence check for.
	 * 
	 * @return boolean - true if the trigger exists, else false
	 */
	public boolean existsTrigger(String aTriggerName) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "existsTrigger(String aTriggerName)",
					"aTriggerName: " + aTriggerName);
		}

		boolean theExistTrigger = false;
		TriggerInterface theTrigger = null;
		// The trigger list is rebuilt on every call, and the scan stops at the first trigger whose
		// subspec equals the name. A null name never matches.
		Iterator theIterator = this.getAllTriggers().iterator();

		while (theIterator.hasNext()) {
			theTrigger = (TriggerInterface) theIterator.next();
			if (theTrigger.getSubSpec().equals(aTriggerName)) {
				theExistTrigger = true;
				break;
			}
		}

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "existsTrigger(String aTriggerName)",
					"RETURNS - theExistTrigger: " + theExistTrigger);
		}

		return theExistTrigger;
	}

	/**
	 * Get all product numbers and revision for all LoadJavaLMs operations in this verify sequence.
	 * 
	 * @return ProductNumbersAndRevisions
	 */
	public ProductNumbersAndRevisions getLoadJavaLMsProductNumbersAndRevisions() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getLoadJavaLMsProductNumbersAndRevisions( )");
		}

		Iterator theIterator = this.myVerifySequence.getVerifySteps().iterator();
		VerifyStepInterface theVerifyStep = null;
		SoftJvmUpgradeInterface theLoadJavaLMs = null;
		ProductNumbersAndRevisions theProductNumbersAndRevisions = new ProductNumbersAndRevisions();

		while (theIterator.hasNext()) {
			theVerifyStep = (VerifyStepInterface) theIterator.next();
			// Unlike the AddJavaLMs lookup, every SoftJvmUpgrade step in the sequence contributes.
			if (theVerifyStep.getOperation() instanceof SoftJvmUpgradeInterface) {
				theLoadJavaLMs = (SoftJvmUpgradeInterface) theVerifyStep.getOperation();
				theProductNumbersAndRevisions.addInterfacesAsElements(theLoadJavaLMs.getLoadJavaLMs());
			}
		}

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getLoadJavaLMsProductNumbersAndRevisions( )",
					"REURNS - theProductNumbersAndRevisions: " + theProductNumbersAndRevisions);
		}

		return theProductNumbersAndRevisions;

	}

	/**
	 * Get all UpgradeLogicName:s in this verify sequence.
	 * 
	 * @return Collection containing all upgrade logic names in this verify sequence.
	 */
	public Collection getUpgradeLogicNameValues() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getUpgradeLogicNameValues( )");
		}

		Iterator theIterator = this.myVerifySequence.getVerifySteps().iterator();
		VerifyStep theVerifyStep = null;
		PreUpgradeSu thePreUpgradeSu = null;
		String theUpgradeLogicName = null;
		// A set, so names repeated across steps appear once and order is not kept. A PreUpgradeSu
		// with no name adds null.
		HashSet theUpgradeLogicNames = new HashSet();

		while (theIterator.hasNext()) {
			// Here steps are cast to the DOM class VerifyStep, while other methods cast them to
			// VerifyStepInterface. The elements must be both.
			theVerifyStep = (VerifyStep) theIterator.next();
			thePreUpgradeSu = theVerifyStep.getPreUpgradeSu();
			if (thePreUpgradeSu != null) {
				theUpgradeLogicName = thePreUpgradeSu.getUpgradeLogicName();
				theUpgradeLogicNames.add(theUpgradeLogicName);
			}
		}

		return theUpgradeLogicNames;
	}

	/**
	 * Get the PreUpgradeSu operation for this VerifySequence.
	 * 
	 * @return PreUpgradeSuInterface or null if none exist in this VerifySequence.
	 */
	public PreUpgradeSuInterface getPreUpgradeSuInterface() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getPreUpgradeSuInterface()");
		}
		PreUpgradeSuInterface thePreUpgradeInterface = null;
		if (this.getNumberOfSteps() == 0) {
			return null;
		}
		// The first step is checked on its own; the loop below starts from it and only looks at
		// the steps after it.
		VerifyStepInterface theVerifyStep = this.getFirstStep();
		OperationInterface theOperation = theVerifyStep.getOperation();

		if (theOperation instanceof PreUpgradeSuInterface) {
			thePreUpgradeInterface = (PreUpgradeSuInterface) theOperation;
		}
		// Assume that only one PreUpgradeSu must exist per verify sequence
		else {
			// At most one pass per remaining step after the first. Each getNextStep call rescans
			// from the start, so this walk is quadratic in the step count.
			for (int i = 1; i < this.getNumberOfSteps(); i++) {
				// Advancing by label relies on labels being unique. With labels A, B, A, C, the
				// step after the second A is looked up as the step after the first A, which is B,
				// so C is never reached.
				if ((theVerifyStep = this.getNextStep(theVerifyStep.getLabel())) != null) {
					theOperation = theVerifyStep.getOperation();
					if (theOperation instanceof PreUpgradeSuInterface) {
						thePreUpgradeInterface = (PreUpgradeSuInterface) theOperation;
						break;
					}
				}
			}
		}

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getPreUpgradeSuInterface()",
					"REURNS - thePreUpgradeInterface: " + thePreUpgradeInterface);
		}

		return thePreUpgradeInterface;

	}

	/**
	 * Get next VerifyStepInterface.
	 * 
	 * @param aCurrentStepLabel
	 *            The current step to get next VerifyStepInterface for.
	 * 
	 * @return VerifyStepInterface The VerifyStepInterface which follows the parameter aCurrentStepLabel. If the
	 *         parameter aCurrentStepLabel is the last or does not exist then null is returned.
	 */
	public VerifyStepInterface getNextStep(String aCurrentStepLabel) throws NoSuchElementException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getNextStep(String aCurrentStepLabel)",
					"aCurrentStepLabel: " + aCurrentStepLabel);
		}
		VerifyStepInterface theVerifyStep = null;
		Iterator theVerifySteps = this.myVerifySequence.getVerifySteps().iterator();
		// True once the previous step matched, so the step right after the first label match is
		// returned. A label matching no step, or the last step, gives null.
		boolean theFirst = false;

		while (theVerifySteps.hasNext()) {
			theVerifyStep = (VerifyStepInterface) theVerifySteps.next();

			if (theFirst) {
				return theVerifyStep;
			}

			// Only the first step with this label counts. A null label never matches, so it yields
			// null.
			if (theVerifyStep.getLabel().equals(aCurrentStepLabel)) {
				theFirst = true;
			}

		}

		return null;
	}

	/**
	 * Get the first VerifyStepInterface for this VerifySequence.
	 * 
	 * @return VerifyStepInterface
	 */
	public VerifyStepInterface getFirstStep() {
		// The first step in DOM order. getPreUpgradeSuInterface starts its walk here.
		return (VerifyStepInterface) this.myVerifySequence.getVerifySteps().firstElement();

	}

	/**
	 * Return number of verify steps for this VerifySequence
	 * 
	 * @return int the number of steps
	 */
	public int getNumberOfSteps() {
		return this.myVerifySequence.getVerifySteps().size();

	}

	/**
	 * Get DOM object label attribute.
	 */
	public String getLabel() {
		return this.myVerifySequence.getLabel();
	}

}
