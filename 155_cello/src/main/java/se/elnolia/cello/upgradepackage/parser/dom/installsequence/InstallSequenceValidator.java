/*
 * Checks an install sequence by walking its install steps once, in document order, and running six
 * checks on each step. The validate method owns the state shared across steps: a counter of steps
 * with an installLMs, a counter of steps with a preUpgradeSu, and a set of upper-cased labels.
 * Each helper receives that state, returns any updated count, and reports problems through error
 * helpers inherited from Validator. The installLMs check also needs to know whether the current
 * step is the last one, so that it can tell when the sequence ended without any installLMs.
 */
package se.elnolia.cello.upgradepackage.parser.dom.installsequence;

import java.util.HashSet;
import java.util.Iterator;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.Validator;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.Trigger;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.TriggerAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.TriggerSubSpecValue;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * This class contain the logic for validating an installSequence.
 */

public class InstallSequenceValidator extends Validator {

	/**
	 * Entry point for one install sequence. aLocator is used only when the whole sequence lacks an
	 * installLMs, because then no step element exists to point at. Each call starts with fresh
	 * counters and a fresh label set, so nothing carries over between sequences.
	 */
	public static void validate(InstallSequence anInstallSequence,
			Locator aLocator) throws ValidateException {
		// The trace guard means the debug message string, which concatenates both arguments, is
		// only built when tracing at level 20 is enabled for this class.
		if (Trace.valid(InstallSequenceValidator.class, 20)) {
			Trace.debug(
					InstallSequenceValidator.class,
					20,
					"validate(InstallSequence anInstallSequence, Locator aLocator)",
					"anInstallSequence: " + anInstallSequence + "\n\taLocator: "
							+ aLocator);
		}
		// installSteps.hasNext() is read after next() inside the loop, so it reports whether the
		// step just taken is the last one. With no install steps the loop body never runs and none
		// of the checks is applied.
		Iterator installSteps = anInstallSequence.getInstallSteps().iterator();
		// This variable contains a reference to the current installStep
		// that is being validated.
		InstallStep installStep = null;
		// This variable contains the number of installSteps
		// containing an installLMs sub element
		int numberOfInstallStepsContainingAnInstallLMs = 0;
		// This variable contains the number of installSteps
		// containing an preUpgradeSu sub element
		int numberOfInstallStepsContainingA_PreUpgradeSu = 0;
		// This set contain all the labels of the installSteps in
		// an installSequence. It is used for checking that none
		// of the install steps in an install sequence have the same name.
		HashSet labels = new HashSet();
		// Iterate through all the installSteps in an installSequence
		// and validate them.
		while (installSteps.hasNext()) {
			// Get the next Items in the iteration list.
			installStep = (InstallStep) installSteps.next();
			// Check that the installStep element contains a sub
			// element that is of known type.
			validateThatInstallStepContainsA_KnownSubElement(installStep);
			// Check that the softJvmUpgrade element in an install step
			// contains a sub element that is of known type.
			validateThatSoftJvmUpgradeInInstallStepContainsA_KnownSubElement(installStep);
			// Check that an installSequence contains one
			// and only one installSteps containing an installLMs.
			numberOfInstallStepsContainingAnInstallLMs = validateThatOneAndOnlyOneInstallStepContainsAnInstallLMs(
					installStep, aLocator,
					numberOfInstallStepsContainingAnInstallLMs, installSteps
							.hasNext());
			// Check that an installSequence contains none or only one
			// installSteps containing a preUpgradeSu.
			numberOfInstallStepsContainingA_PreUpgradeSu = validateThatNoneOrOnlyOneInstallStepContainsA_PreUpgradeSu(
					installStep, numberOfInstallStepsContainingA_PreUpgradeSu);
			// Check that the label of the installStep is unique among the
			// labels of all the installSteps in an installSequence.
			validateThatLabelIsUniqueForAllInstallSteps(installStep, labels);
			// Validate that the subspec attribute in the trigger element
			// is not set to a value pre-defined for another sequence.
			valdateThatTriggerInInstallStepContainsAllowedSubSpecValue(installStep);
		}
	}

	/**
	 * Requires at least one of the five known children (preUpgradeSu, installLMs, softJvmUpgrade,
	 * trigger or rebootProgramUpgrade) to be present. It only checks whether each getter returns
	 * null, not what the present child contains.
	 */
	private static void validateThatInstallStepContainsA_KnownSubElement(
			InstallStep anInstallStep) throws ValidateException {
		if (Trace
				.valid(InstallSequenceValidator.class, 20)) {
			Trace
					.debug(
							InstallSequenceValidator.class,
							20,
							"validateThatInstallStepContainsA_KnownSubElement(InstallStep anInstallStep)",
							"anInstallStep: " + anInstallStep);
		}
		// Check that an InstallStep element contains at least one of
		// the known child elements/sub nodes.
		if ((anInstallStep.getPreUpgradeSu() == null)
				&& (anInstallStep.getInstallLMs() == null)
				&& (anInstallStep.getSoftJvmUpgrade() == null)
				&& (anInstallStep.getTrigger() == null)
				&& (anInstallStep.getRebootProgramUpgrade() == null)) {
			// The error is located at the install step itself, because the step is the element
			// that has no known child.
			errorElementIsMissingNoSubElement(
					InstallSequenceValidator.class,
					"validateThatInstallStepContainsA_KnownSubElement(InstallStep anInstallStep)",
					MainElementName.InstallSequence.getValue(),
					InstallSequenceSubElementName.InstallStep.getValue(),
					"\n\tAn "
							+ InstallSequenceSubElementName.InstallStep.getValue()
							+ " element must contain at least one sub element of known type.",
					anInstallStep.getLocatorData());
		}
	}

	/**
	 * @param anInstallStep
	 * @param labels
	 * @throws ValidateException
	 */
	private static void validateThatLabelIsUniqueForAllInstallSteps(
			InstallStep anInstallStep, HashSet labels)
			throws ValidateException {
		if (Trace.valid(InstallSequenceValidator.class,
				20)) {
			Trace
					.debug(
							InstallSequenceValidator.class,
							20,
							"validateThatLabelIsUniqueForAllInstallSteps(InstallStep anInstallStep, HashSet aLabels)",
							"anInstallStep: " + anInstallStep + "\n\taLabels: "
									+ labels);
		}
		// HashSet.add returns false when the value is already present, which is how a duplicate is
		// detected. Labels are upper-cased first, so "Step1" and "STEP1" count as the same label.
		// The error message shows the label exactly as written. A null label would throw
		// NullPointerException at toUpperCase.
		if (!labels.add(anInstallStep.getLabel().toUpperCase())) {
			errorIllegalAttributeValue(
					InstallSequenceValidator.class,
					"validateThatLabelIsUniqueForAllInstallSteps(InstallStep anInstallStep, HashSet aLabels)",
					InstallSequenceSubElementName.InstallStep.getValue(),
					InstallStepAttributeName.Label.getValue(),
					anInstallStep.getLabel(),
					"\n\tThe value of this attribute must be unique among all "
							+ InstallSequenceSubElementName.InstallStep.getValue()
							+ " elements in this "
							+ MainElementName.InstallSequence.getValue() + ".",
					anInstallStep.getLocatorData());
		}
	}

	/**
	 * @param anInstallStep
	 * @param aNumberOfInstallStepsContainingA_PreUpgradeSu
	 * @return The number of InstallSteps containg a PreUpgradeSu
	 * @throws ValidateException
	 */
	private static int validateThatNoneOrOnlyOneInstallStepContainsA_PreUpgradeSu(
			InstallStep anInstallStep,
			int aNumberOfInstallStepsContainingA_PreUpgradeSu)
			throws ValidateException {
		if (Trace.valid(InstallSequenceValidator.class,
				20)) {
			Trace
					.debug(
							InstallSequenceValidator.class,
							20,
							"validateThatNoneOrOnlyOneInstallStepContainsA_PreUpgradeSu(InstallStep anInstallStep, int aNumberOfInstallStepsContainingA_PreUpgradeSu)",
							"anInstallStep: " + anInstallStep
									+ "\n\taNumberOfInstallStepsContainingA_PreUpgradeSu: "
									+ aNumberOfInstallStepsContainingA_PreUpgradeSu);
		}
		// Steps without a preUpgradeSu leave the count unchanged. That is why "none" is allowed:
		// the count simply stays at zero.
		if (anInstallStep.getPreUpgradeSu() != null) {
			// The pre-increment counts the current step before comparing. For example, if steps 1
			// and 3 both have a preUpgradeSu, the count goes 0→1 at step 1 and 1→2 at step 3, and
			// step 3 is reported.
			if (++aNumberOfInstallStepsContainingA_PreUpgradeSu > 1) {
				// The error points at the second preUpgradeSu element rather than at its install
				// step.
				errorUnexpectedElement(
						InstallSequenceValidator.class,
						"validateThatNoneOrOnlyOneInstallStepContainsA_PreUpgradeSu(InstallStep anInstallStep, int aNumberOfInstallStepsContainingA_PreUpgradeSu)",
						MainElementName.InstallSequence.getValue(),
						InstallSequenceSubElementName.InstallStep.getValue(),
						InstallStepSubElementName.PreUpgradeSu.getValue(),
						"\n\tAn " + MainElementName.InstallSequence.getValue()
								+ " element is only allowed to contain one "
								+ InstallSequenceSubElementName.InstallStep.getValue()
								+ " element that contains a "
								+ InstallStepSubElementName.PreUpgradeSu.getValue()
								+ " element.",
						anInstallStep.getPreUpgradeSu()
								.getLocatorData());
			}
		}
		// The possibly incremented count is returned because a Java int parameter is passed by
		// value. validate must store the returned count for the next step to see it.
		return aNumberOfInstallStepsContainingA_PreUpgradeSu;
	}

	/**
	 * @param anInstallStep
	 * @param aLocator
	 * @param aNumberOfInstallStepsContainingAnInstallLMs
	 * @param anIsInstallSequenceContainingMoreInstallSteps
	 * @return The number of InstallSteps containg an InstallLMs
	 * @throws ValidateException
	 */
	private static int validateThatOneAndOnlyOneInstallStepContainsAnInstallLMs(
			InstallStep anInstallStep, Locator aLocator,
			int aNumberOfInstallStepsContainingAnInstallLMs,
			boolean anIsInstallSequenceContainingMoreInstallSteps)
			throws ValidateException {
		if (Trace.valid(InstallSequenceValidator.class,
				20)) {
			Trace
					.debug(
							InstallSequenceValidator.class,
							20,
							"validateThatOneAndOnlyOneInstallStepContainsAnInstallLMs(InstallStep anInstallStep, Locator aLocator, int aNumberOfInstallStepsContainingAnInstallLMs, boolean anIsInstallSequenceContainingMoreInstallSteps)",
							"anInstallStep: " + anInstallStep + "\n\taLocator: "
									+ aLocator
									+ "\n\taNumberOfInstallStepsContainingAnInstallLMs: "
									+ aNumberOfInstallStepsContainingAnInstallLMs
									+ "\n\tanIsInstallSequenceContainingMoreInstallSteps: "
									+ anIsInstallSequenceContainingMoreInstallSteps);
		}
		// Stays null except in the missing-installLMs case, where it is set to the sequence
		// locator just before reporting.
		Locator installSequenceLocator = null;
		// The duplicate check works like the preUpgradeSu check: pre-increment, then report the
		// second occurrence at its installLMs element.
		if (anInstallStep.getInstallLMs() != null) {
			// For example, with installLMs in steps 2 and 4, the count becomes 1 at step 2 and 2
			// at step 4, so step 4 is reported.
			if (++aNumberOfInstallStepsContainingAnInstallLMs > 1) {
				errorUnexpectedElement(
						InstallSequenceValidator.class,
						"validateThatOneAndOnlyOneInstallStepContainsAnInstallLMs(InstallStep anInstallStep, Locator aLocator, int aNumberOfInstallStepsContainingAnInstallLMs, boolean anIsInstallSequenceContainingMoreInstallSteps)",
						MainElementName.InstallSequence.getValue(),
						InstallSequenceSubElementName.InstallStep.getValue(),
						InstallStepSubElementName.InstallLMs.getValue(),
						"\n\tAn " + MainElementName.InstallSequence.getValue()
								+ " element is only allowed to contain one "
								+ InstallSequenceSubElementName.InstallStep.getValue()
								+ " element that contains an "
								+ InstallStepSubElementName.InstallLMs.getValue()
								+ " element.",
						anInstallStep.getInstallLMs()
										.getLocatorData());
			}
		} else if (!anIsInstallSequenceContainingMoreInstallSteps
				&& aNumberOfInstallStepsContainingAnInstallLMs == 0) {
		// The absence can only be known once the last step has been seen, so the error is tied to
		// the sequence's locator. For example, with three steps and no installLMs, steps 1 and 2
		// pass through both branches untouched; at step 3 there are no more steps and the count is
		// still 0, so this branch runs. If the last step itself has an installLMs, the first
		// branch is taken instead.
		installSequenceLocator = aLocator;
			errorElementIsMissingOneElement(
					InstallSequenceValidator.class,
					"validateThatOneAndOnlyOneInstallStepContainsAnInstallLMs(InstallStep anInstallStep, Locator aLocator, int aNumberOfInstallStepsContainingAnInstallLMs, boolean anIsInstallSequenceContainingMoreInstallSteps)",
					MainElementName.InstallSequence.getValue(),
					InstallSequenceSubElementName.InstallStep.getValue(),
					InstallStepSubElementName.InstallLMs.getValue(),
					"\n\tAn " + MainElementName.InstallSequence.getValue()
							+ " element must contain one "
							+ InstallSequenceSubElementName.InstallStep.getValue()
							+ " element that contains an "
							+ InstallStepSubElementName.InstallLMs.getValue()
							+ " element.",
					installSequenceLocator);
		}
		// The returned count feeds the next iteration in validate, as with the preUpgradeSu count.
		return aNumberOfInstallStepsContainingAnInstallLMs;
	}

	/**
	 * softJvmUpgrade is optional in a step. When it is present, it must list at least one Java LM
	 * to load or to unload.
	 */
	private static void validateThatSoftJvmUpgradeInInstallStepContainsA_KnownSubElement(
			InstallStep anInstallStep) throws ValidateException {
		if (Trace
				.valid(InstallSequenceValidator.class, 20)) {
			Trace
					.debug(
							InstallSequenceValidator.class,
							20,
							"validateThatSoftJvmUpgradeInInstallStepContainsA_KnownSubElement(InstallStep anInstallStep)",
							"anInstallStep: " + anInstallStep);
		}
		// Check that an softJvmUpgrade element contains at least one of
		// the known child elements/sub nodes.
		SoftJvmUpgrade softJvmUpgrade = anInstallStep.getSoftJvmUpgrade();
		if (softJvmUpgrade != null) {
			// Both lists are read without a null check, so this relies on getLoadJavaLMs and
			// getUnloadJavaLMs returning collections rather than null.
			if (softJvmUpgrade.getLoadJavaLMs().isEmpty()
					&& softJvmUpgrade.getUnloadJavaLMs().isEmpty()) {
				errorElementIsMissingNoSubElement(
						InstallSequenceValidator.class,
						"validateThatSoftJvmUpgradeInInstallStepContainsA_KnownSubElement(InstallStep anInstallStep)",
						InstallSequenceSubElementName.InstallStep.getValue(),
						InstallStepSubElementName.SoftJvmUpgrade.getValue(),
						"\n\tA " + InstallStepSubElementName.SoftJvmUpgrade.getValue()
								+ " element must contain at least one sub element of known type.",
						softJvmUpgrade
								.getLocatorData());
			}
		}
	}

	/**
	 * Rejects trigger subSpec values that belong to other sequence kinds. A value predefined for
	 * install sequences passes. A value that is not predefined for any of the checked sequences
	 * passes as well.
	 */
	private static void valdateThatTriggerInInstallStepContainsAllowedSubSpecValue(
			InstallStep anInstallStep) throws ValidateException {
		if (Trace
				.valid(InstallSequenceValidator.class, 20)) {
			Trace
					.debug(
							InstallSequenceValidator.class,
							20,
							"valdateThatTriggerInInstallStepContainsAllowedSubSpecValue(InstallStep anInstallStep)",
							"anInstallStep: " + anInstallStep);
		}
		Trigger trigger;
		// The assignment inside the condition fetches the trigger once. A step without a trigger
		// skips this check entirely.
		if (null != (trigger = anInstallStep.getTrigger())) {
			final String subSpecValue = trigger.getSubSpec();
			// The pre-check branch is tested before the upgrade branch. A value predefined for
			// both kinds is therefore reported with the pre-check wording.
			if (!TriggerSubSpecValue
					.isValuePreDefinedForInstallSequence(subSpecValue)) {
				if (TriggerSubSpecValue
						.isValuePreDefinedForPreCheckSequence(subSpecValue)) {
					// This is the default note for a pre-check value. It is replaced below when
					// the value matches the verify sequence or the verify-update sequence exactly.
					String note = "\n\tThe requested value is one of the values that is predefined for a "
							+ MainElementName.VerifyUpgradeSequence.getValue() + ",";
					if (TriggerSubSpecValue
							.isValuePreDefinedForVerifySequence(subSpecValue)) {
						note = "\n\tThe requested value is the value that is predefined for a "
								+ MainElementName.VerifySequence.getValue() + ",";
					} else if (TriggerSubSpecValue
							.isValuePreDefinedForVerifyUpdateSequence(subSpecValue)) {
						note = "\n\tThe requested value is the value that is predefined for a "
								+ MainElementName.VerifyUpdateSequence.getValue() + ",";
					}
					// The closing sentence is appended to whichever note was chosen, so all three
					// pre-check messages end the same way.
					note = note + "\n\tthis value is not allowed in an "
							+ MainElementName.InstallSequence.getValue() + ".";

					// The error is located at the trigger element and names the install step, the
					// trigger and its subSpec attribute.
					errorIllegalAttributeValue(
							InstallSequenceValidator.class,
							"valdateThatTriggerInInstallStepContainsAllowedSubSpecValue(InstallStep anInstallStep)",
							InstallSequenceSubElementName.InstallStep.getValue(),
							InstallStepSubElementName.Trigger.getValue(),
							TriggerAttributeName.SubSpec.getValue(),
							subSpecValue, note, trigger
									.getLocatorData());
				} else if (TriggerSubSpecValue
						.isValuePreDefinedForUpgradeSequence(subSpecValue)) {
					// The upgrade-sequence note is built in one piece because no sub-case refines
					// it.
					String note = "\n\tThe requested value is one of the values that is predefined for an "
							+ MainElementName.UpgradeSequence.getValue() + ","
							+ "\n\tthis value is not allowed in an "
							+ MainElementName.InstallSequence.getValue() + ".";
					errorIllegalAttributeValue(
							InstallSequenceValidator.class,
							"valdateThatTriggerInInstallStepContainsAllowedSubSpecValue(InstallStep anInstallStep)",
							InstallSequenceSubElementName.InstallStep.getValue(),
							InstallStepSubElementName.Trigger.getValue(),
							TriggerAttributeName.SubSpec.getValue(),
							subSpecValue, note, trigger.getLocatorData());
				}
			}
		}
	}
}
