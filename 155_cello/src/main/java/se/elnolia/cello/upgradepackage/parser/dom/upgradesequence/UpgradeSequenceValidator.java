/*
 * Validates a parsed upgrade sequence before it is accepted. The single public entry point first
 * checks for attributes that this element does not accept, unless the shared document settings say
 * to ignore unknown attributes. It then walks the steps in document order. One set of upper-cased
 * labels is carried across the whole walk to find duplicate step labels, and each step's triggers
 * are checked against the subSpec values reserved for other sequence kinds. Every problem is
 * passed to the error helpers inherited from Validator, together with locator data so the report
 * can point back into the XML.
 */
package se.elnolia.cello.upgradepackage.parser.dom.upgradesequence;

import java.util.HashSet;
import java.util.Iterator;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.IllegalAttributeValueException;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.RootElementName;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.CommonDocumentObjectInformation;
import se.elnolia.cello.upgradepackage.parser.dom.Validator;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class UpgradeSequenceValidator extends Validator {
	/**
	 * Entry point for one UpgradeSequence; aLocator is used only for the attribute check, while
	 * step and trigger errors use the locator data stored on each Step or Trigger.
	 */
	public static void validate(UpgradeSequence anUpgradeSequence,
			Locator aLocator) throws ValidateException {
		// The debug text is only built when Trace reports level 20 as enabled for this class,
		// which avoids StringBuffer work on every call.
		if (Trace.valid(UpgradeSequenceValidator.class, 20)) {
			Trace
					.debug(
							UpgradeSequenceValidator.class,
							20,
							"validate(UpgradeSequence anUpgradeSequence, Locator aLocator)",
							new StringBuffer().append("anUpgradeSequence: ")
									.append(anUpgradeSequence).append("\n\taLocator: ")
									.append(aLocator).toString());
		}

		// When unknown attributes are being ignored, a present ErrorEscalation attribute is
		// silently accepted instead of reported.
		if (!CommonDocumentObjectInformation.getInstance()
				.getIgnoreUnknownAttributes()) {
			validateNotExpectedAttributes(anUpgradeSequence, aLocator);
		}

		// Check that every Step has a unique label and an allowed trigger subSpec.
		Iterator iterator = anUpgradeSequence.getSteps().iterator();
		Step step = null;
		// Created once per sequence, so labels only have to be unique within this sequence, and
		// the check sees every earlier step in document order.
		HashSet labels = new HashSet();
		while (iterator.hasNext()) {
			step = (Step) iterator.next();
			// Both checks run for each step before moving to the next, so errors are reported in
			// document order.
			validateThatLabelInAllStepsIsUnique(step, labels);
			valdateThatTriggerInStepContainsAllowedSubSpecValue(step);
		}
	}

	private static void validateNotExpectedAttributes(
			UpgradeSequence anUpgradeSequence, Locator aLocator)
			throws UnexpectedAttributeException {
		if (Trace.valid(UpgradeSequenceValidator.class, 20)) {
			Trace
					.debug(
							UpgradeSequenceValidator.class,
							20,
							"validateNotExpectedAttributes(UpgradeSequence anUpgradeSequence, Locator aLocator)",
							new StringBuffer().append("anUpgradeSequence: ")
									.append(anUpgradeSequence).append("\n\taLocator: ")
									.append(aLocator).toString());
		}

		// A non-null ErrorEscalation means the attribute appeared in the source; it counts as
		// unexpected on an UpgradeSequence.
		if (anUpgradeSequence.getErrorEscalation() != null) {
			String[] attributes = new String[1];
			attributes[0] = UpgradeSequenceAttributeName.ErrorEscalation
					.getValue();

			// Adds the sequence label to the message so the offending sequence can be identified.
			String message = new StringBuffer().append(
					"\n\tThe label attribute of the upgrade sequence is: \n\tLabel : ")
					.append(anUpgradeSequence.getLabel()).toString();

			errorUnexpectedAttribute(UpgradeSequenceValidator.class,
					"validateNotExpectedAttributes(UpgradeSequence anUpgradeSequence, Locator aLocator)",
					RootElementName.UpgradePackage.getValue(),
					MainElementName.UpgradeSequence.getValue(), attributes,
					message, aLocator);
		}
	}

	private static void validateThatLabelInAllStepsIsUnique(Step aStep,
			HashSet aLabels) throws IllegalAttributeValueException {
		if (Trace.valid(UpgradeSequenceValidator.class, 20)) {
			Trace.debug(UpgradeSequenceValidator.class, 20,
					"validateThatLabelInAllStepsIsUnique(Step aStep, HashSet aLabels)",
					new StringBuffer().append("aStep: ").append(aStep).append(
							"\n\taLabels: ").append(aLabels).toString());
		}

		// Comparison ignores case: "step1" followed by "STEP1" is reported as a duplicate. The
		// label must be non-null, since toUpperCase is called on it.
		String label = aStep.getLabel().toUpperCase();
		// HashSet.add returns false when the upper-cased label is already present, which marks
		// this as the second or later step with that label.
		if (!aLabels.add(label)) {
			String message = new StringBuffer().append("\n\tThe value of this ")
					.append("attribute must be unique among all ").append(
							UpgradeSequenceSubElementName.Step.getValue())
					.append(" elements in this ").append(
							MainElementName.UpgradeSequence.getValue())
					.append(".").toString();
			// Reports the label as written, not the upper-cased form used for the comparison.
			errorIllegalAttributeValue(UpgradeSequenceValidator.class,
					"validateThatLabelInAllStepsIsUnique(Step aStep, HashSet aLabels)",
					UpgradeSequenceSubElementName.Step.getValue(),
					StepAttributeName.Label.getValue(), aStep.getLabel(), message,
					aStep.getLocatorData());
		}
	}

	private static void valdateThatTriggerInStepContainsAllowedSubSpecValue(
			Step aStep) throws ValidateException {
		if (Trace.valid(UpgradeSequenceValidator.class, 20)) {
			Trace
					.debug(
							UpgradeSequenceValidator.class,
							20,
							"valdateThatTriggerInStepContainsAllowedSubSpecValue(Step aStep)",
							new StringBuffer().append("aStep: ").append(aStep)
									.toString());
		}

		// Every trigger of the step is checked, including ones after a reported error.
		Iterator iterator = aStep.getTrigger().iterator();
		Trigger trigger = null;
		String message = null;
		while (iterator.hasNext()) {
			trigger = (Trigger) iterator.next();
			String subSpec = trigger.getSubSpec();
			// Values reserved for an upgrade sequence pass, and so does any value not reserved for
			// a pre-check sequence; only pre-check values are rejected.
			if (TriggerSubSpecValue.isValuePreDefinedForUpgradeSequence(subSpec)) {
				;
				// This value is always allowed
			} else {
				// The message defaults to naming VerifyUpgradeSequence and is replaced below if
				// the value belongs to a more specific sequence.
				if (TriggerSubSpecValue.isValuePreDefinedForPreCheckSequence(subSpec)) {
					message = new StringBuffer().append("\n\tThe requested value ")
							.append("is one of the values that is predefined for a ")
							.append(MainElementName.VerifyUpgradeSequence.getValue())
							.append(",").toString();

					// Checked in order install, verify, then verify-update, and the first match
					// sets the message; a value matching none keeps the VerifyUpgradeSequence
					// wording.
					if (TriggerSubSpecValue
							.isValuePreDefinedForInstallSequence(subSpec)) {
						message = new StringBuffer().append("\n\tThe requested value ")
								.append("is the value that is predefined for an ")
								.append(MainElementName.InstallSequence.getValue())
								.append(",").toString();
					} else if (TriggerSubSpecValue
							.isValuePreDefinedForVerifySequence(subSpec)) {
						message = new StringBuffer().append("\n\tThe requested value ")
								.append("is the value that is predefined for a ")
								.append(MainElementName.VerifySequence.getValue())
								.append(",").toString();
					} else if (TriggerSubSpecValue
							.isValuePreDefinedForVerifyUpdateSequence(subSpec)) {
						message = new StringBuffer().append("\n\tThe requested value ")
								.append("is the value that is predefined for a ")
								.append(MainElementName.VerifyUpdateSequence.getValue())
								.append(",").toString();
					}
					// Appends the common ending, giving for example "...predefined for an
					// InstallSequence, this value is not allowed in an UpgradeSequence."
					message = new StringBuffer().append(message).append(
							"\n\tthis value is not allowed in an ").append(
							MainElementName.UpgradeSequence.getValue()).append(".")
							.toString();
					// Uses the path Step, Trigger, subSpec so the report names the nested
					// attribute, and points at the trigger's own position.
					errorIllegalAttributeValue(UpgradeSequenceValidator.class,
							"valdateThatTriggerInStepContainsAllowedSubSpecValue(Step aStep)",
							UpgradeSequenceSubElementName.Step.getValue(),
							StepSubElementName.Trigger.getValue(),
							TriggerAttributeName.SubSpec.getValue(), subSpec, message,
							trigger.getLocatorData());
				}
			}
		}
	}
}
