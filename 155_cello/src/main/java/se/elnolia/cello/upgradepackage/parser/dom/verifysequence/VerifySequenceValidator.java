/*
 * Checks a parsed VerifySequence model against rules the XML structure alone does not express,
 * reporting each violation through the error helpers inherited from Validator. validate walks the
 * verify steps once, in list order, and runs every per-step check on each step. The checks share
 * no fields, so running state lives in validate's locals: two counters that each helper returns
 * and gets back on the next step, and a set of upper-cased labels. The VerifyUP rule must know
 * when the last step is reached, and validate supplies this from the iterator.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifysequence;

import java.util.HashSet;
import java.util.Iterator;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.Validator;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.SoftJvmUpgrade;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.Trigger;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.TriggerAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.TriggerSubSpecValue;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.InstallSequenceValidator;

/**
 * This class makes validations on the VerifySequence object model.
 */
public class VerifySequenceValidator extends Validator {

    /**
     * Entry point for the whole sequence. With an empty step list the loop body never runs, so
     * none of the checks below are applied, including the required VerifyUP.
     */
    public static void validate(VerifySequence aVerifySequence, Locator aLocator) throws ValidateException {
        // The debug string is built only when tracing at level 20 is enabled for this class, so
        // the concatenation costs nothing otherwise.
        if (Trace.valid(VerifySequenceValidator.class, 20)) 
            Trace.debug( VerifySequenceValidator.class, 20, "validate(VerifySequence aVerifySequence, Locator aLocator)", "aVerifySequence: " + aVerifySequence + "\n\taLocator: " + aLocator );

        // Raw iterator, so each element is cast to VerifyStep inside the loop.
        Iterator verifyStepsIterator = aVerifySequence.getVerifySteps().iterator();
        VerifyStep verifyStep = null;
        // Both counters start at zero and are replaced by the helpers' return values, because an
        // int argument cannot be updated by the called method.
        int numberOfVerifyStepsContainingA_VerifyUP = 0;
        int numberOfVerifyStepsContainingA_PreUpgradeSu = 0;
        // Holds every label seen so far in upper case, so uniqueness is checked across all steps
        // rather than between neighbours.
        HashSet labels = new HashSet();

        while (verifyStepsIterator.hasNext()) {
            verifyStep = (VerifyStep) verifyStepsIterator.next();
            validateThatVerifyStepContainsA_KnownSubElement(verifyStep);
            validateThatSoftJvmUpgradeInVerifyStepContainsA_KnownSubElement
                    (verifyStep);
            // hasNext() is evaluated after next() has returned the current step, so false means
            // this is the last step; with three steps it is false only on the third.
            numberOfVerifyStepsContainingA_VerifyUP =
                    validateThatOneAndOnlyOneVerifyStepContainsA_VerifyUP(verifyStep, aLocator, numberOfVerifyStepsContainingA_VerifyUP, verifyStepsIterator.hasNext());

            numberOfVerifyStepsContainingA_PreUpgradeSu =
                    validateThatNoneOrOnlyOneVerifyStepContainsA_PreUpgradeSu(verifyStep, numberOfVerifyStepsContainingA_PreUpgradeSu);

            validateThatLabelIsUniqueForAllVerifySteps(verifyStep, labels);

            valdateThatTriggerInVerifyStepContainsAllowedSubSpecValue(verifyStep);
        }
    }

    /**
     * A step passes if at least one of PreUpgradeSu, VerifyUP, SoftJvmUpgrade or Trigger is
     * present; the report points at the step's own locator data.
     */
    private static void validateThatVerifyStepContainsA_KnownSubElement(VerifyStep aVerifyStep) throws ValidateException {
        if (Trace.valid(VerifySequenceValidator.class, 20)) 
            Trace.debug( VerifySequenceValidator.class, 20, "validateThatVerifyStepContainsA_KnownSubElement(VerifyStep aVerifyStep)", "aVerifyStep: " + aVerifyStep );

        if (aVerifyStep.getPreUpgradeSu() == null
                && aVerifyStep.getVerifyUP() == null
                && aVerifyStep.getSoftJvmUpgrade() == null
                && aVerifyStep.getTrigger() == null) {
            String detailsForErrorMsg = "\n\tA "
                    + VerifySequenceSubElementName.VerifyStep.getValue()
                    + " element must contain at least one sub element of known type.";
            errorElementIsMissingNoSubElement( VerifySequenceValidator.class,  "validateThatVerifyStepContainsA_KnownSubElement(VerifyStep aVerifyStep)", MainElementName.VerifySequence.getValue(), VerifySequenceSubElementName.VerifyStep.getValue(), detailsForErrorMsg, aVerifyStep.getLocatorData() );
        }
    }

    /**
     * Labels are compared without regard to case: after "Step1" has been added, "STEP1" maps to
     * the same set entry, so add returns false and the second step is reported.
     */
    private static void validateThatLabelIsUniqueForAllVerifySteps(
            VerifyStep aVerifyStep, HashSet aLabels) throws ValidateException {
        if (Trace.valid(VerifySequenceValidator.class, 20)) 
            Trace.debug( VerifySequenceValidator.class, 20, "validateThatLabelIsUniqueForAllVerifySteps(VerifyStep aVerifyStep, HashSet aLabels)", "aVerifyStep: " + aVerifyStep + "\n\taLabels: " + aLabels );

        // HashSet manages the comparison with already added objects and returns false if a duplicate is to be added.
        if (!aLabels.add(aVerifyStep.getLabel().toUpperCase())) {
            String detailsForErrorMsg = "\n\tThe value of this attribute "
                    + "must be unique among all "
                    + VerifySequenceSubElementName.VerifyStep.getValue() + " elements in this "
                    + MainElementName.VerifySequence.getValue() + ".";
            // The message shows the label as written in the step, not the upper-cased form kept in
            // the set.
            errorIllegalAttributeValue( VerifySequenceValidator.class,  "validateThatLabelIsUniqueForAllVerifySteps(VerifyStep aVerifyStep, Locator aLocator)", VerifySequenceSubElementName.VerifyStep.getValue(), VerifyStepAttributeName.Label.getValue(), aVerifyStep.getLabel(), detailsForErrorMsg, aVerifyStep.getLocatorData() );
        }
    }

    /**
     * Allows zero or one PreUpgradeSu across the sequence; the running count comes in as a
     * parameter and the updated count is returned for the next step.
     */
    private static int validateThatNoneOrOnlyOneVerifyStepContainsA_PreUpgradeSu(VerifyStep aVerifyStep, int aNumberOfVerifyStepsContainingA_PreUpgradeSu) throws ValidateException {
        if (Trace.valid(VerifySequenceValidator.class, 20)) 
            Trace.debug( VerifySequenceValidator.class, 20, "validateThatNoneOrOnlyOneVerifyStepContainsA_PreUpgradeSu(VerifyStep aVerifyStep, int aNumberOfVerifyStepsContainingA_PreUpgradeSu)", "aVerifyStep: " + aVerifyStep + "\n\taNumberOfVerifyStepsContainingA_PreUpgradeSu: " + aNumberOfVerifyStepsContainingA_PreUpgradeSu );

        int localNumberOfVerifyStepsContainingA_PreUpgradeSu = aNumberOfVerifyStepsContainingA_PreUpgradeSu;
        if (aVerifyStep.getPreUpgradeSu() != null) {
            localNumberOfVerifyStepsContainingA_PreUpgradeSu++;
            // Fires on the second occurrence: if steps 1 and 3 hold a PreUpgradeSu, the count goes
            // 1 at step 1, stays 1 at step 2 and reaches 2 at step 3, which is reported at that
            // PreUpgradeSu element's location.
            if (localNumberOfVerifyStepsContainingA_PreUpgradeSu > 1) {
                String detailsForErrorMsg = "\n\tA "
                        + MainElementName.VerifySequence.getValue()
                        + " element is only allowed to contain one "
                        + VerifySequenceSubElementName.VerifyStep.getValue()
                        + " element that contains a "
                        + VerifyStepSubElementName.PreUpgradeSu.getValue()
                        + " element.";
                errorUnexpectedElement( VerifySequenceValidator.class,  "validateThatNoneOrOnlyOneVerifyStepContainsA_PreUpgradeSu(VerifyStep aVerifyStep, int aNumberOfVerifyStepsContainingA_PreUpgradeSu)", MainElementName.VerifySequence.getValue(), VerifySequenceSubElementName.VerifyStep.getValue(), VerifyStepSubElementName.PreUpgradeSu.getValue(), detailsForErrorMsg, aVerifyStep.getPreUpgradeSu().getLocatorData() );
            }
        }

        return localNumberOfVerifyStepsContainingA_PreUpgradeSu;
    }

    /**
     * Requires exactly one VerifyUP in the sequence. Duplicates are caught as they appear, while
     * absence can only be known once the last step has been seen.
     */
    private static int validateThatOneAndOnlyOneVerifyStepContainsA_VerifyUP(
            VerifyStep aVerifyStep, Locator aLocator,
            int aNumberOfVerifyStepsContainingA_VerifyUP,
            boolean anIsVerifySequenceContainingMoreVerifySteps) throws ValidateException {
        if (Trace.valid(VerifySequenceValidator.class, 20)) 
            Trace.debug( VerifySequenceValidator.class, 20, "validateThatOneAndOnlyOneVerifyStepContainsA_VerifyUP(VerifyStep aVerifyStep, Locator aLocator, int aNumberOfVerifyStepsContainingA_VerifyUP, boolean anIsVerifySequenceContainingMoreVerifySteps)", "aVerifyStep: " + aVerifyStep + "\n\taLocator: " + aLocator + "\n\taNumberOfVerifyStepsContainingA_VerifyUP: " + aNumberOfVerifyStepsContainingA_VerifyUP + "\n\tanIsVerifySequenceContainingMoreVerifySteps: " + anIsVerifySequenceContainingMoreVerifySteps );

        int localNumberOfVerifyStepsContainingA_VerifyUP = aNumberOfVerifyStepsContainingA_VerifyUP;
        String details = null;

        if (aVerifyStep.getVerifyUP() != null) {
            localNumberOfVerifyStepsContainingA_VerifyUP++;
            // A second VerifyUP is reported at its own element's location, mirroring the
            // PreUpgradeSu rule.
            if (localNumberOfVerifyStepsContainingA_VerifyUP > 1) {
                String detailsForErrorMsg = "\n\tA "
                        + MainElementName.VerifySequence.getValue()
                        + " element is only allowed to contain one "
                        + VerifySequenceSubElementName.VerifyStep.getValue()
                        + " element that contains a "
                        + VerifyStepSubElementName.VerifyUP.getValue()
                        + " element.";
                errorUnexpectedElement( VerifySequenceValidator.class,  "validateThatOneAndOnlyOneVerifyStepContainsA_VerifyUP(VerifyStep aVerifyStep, Locator aLocator, int aNumberOfVerifyStepsContainingA_VerifyUP, boolean anIsVerifySequenceContainingMoreVerifySteps)", MainElementName.VerifySequence.getValue(), VerifySequenceSubElementName.VerifyStep.getValue(), VerifyStepSubElementName.VerifyUP.getValue(), detailsForErrorMsg, aVerifyStep.getVerifyUP().getLocatorData() );
            }
        } else {
            // The missing check runs only when this step lacks a VerifyUP, it is the last step,
            // and none was counted earlier. With three steps and VerifyUP in step 2, the count is
            // 1 at step 3, so nothing fires; with no VerifyUP at all, the count is still 0 at step
            // 3 and the error fires. If the last step itself holds the VerifyUP, the first branch
            // is taken instead.
            if (!anIsVerifySequenceContainingMoreVerifySteps && localNumberOfVerifyStepsContainingA_VerifyUP == 0) {
                String detailsForErrorMsg = "\n\tA "
                        + MainElementName.VerifySequence.getValue()
                        + " element must contain one "
                        + VerifySequenceSubElementName.VerifyStep.getValue()
                        + " element that contains a "
                        + VerifyStepSubElementName.VerifyUP.getValue()
                        + " element.";
                // Uses the sequence's locator passed into validate, since there is no VerifyUP
                // element to point at.
                errorElementIsMissingOneElement( VerifySequenceValidator.class,  "validateThatOneAndOnlyOneVerifyStepContainsA_VerifyUP(VerifyStep aVerifyStep, Locator aLocator, int aNumberOfVerifyStepsContainingA_VerifyUP, boolean anIsVerifySequenceContainingMoreVerifySteps)", MainElementName.VerifySequence.getValue(), VerifySequenceSubElementName.VerifyStep.getValue(), VerifyStepSubElementName.VerifyUP.getValue(), detailsForErrorMsg, aLocator );
            }
        }
        return localNumberOfVerifyStepsContainingA_VerifyUP;
    }

    // soft jvm upgrade has at least one load or unload of Java LMs
    private static void validateThatSoftJvmUpgradeInVerifyStepContainsA_KnownSubElement(
            VerifyStep aVerifyStep) throws ValidateException {
        // An absent SoftJvmUpgrade passes. A present one is rejected only when both its load and
        // unload lists are empty, and the error points at the SoftJvmUpgrade element rather than
        // at the step.
        if (Trace.valid(VerifySequenceValidator.class, 20)) 
            Trace.debug( VerifySequenceValidator.class, 20, "validateThatSoftJvmUpgradeInVerifyStepContainsA_KnownSubElement(VerifyStep aVerifyStep, Locator aLocator)", "aVerifyStep: " + aVerifyStep );

        SoftJvmUpgrade softJvmUpgrade = aVerifyStep.getSoftJvmUpgrade();

        if (softJvmUpgrade != null) {
            if (softJvmUpgrade.getLoadJavaLMs().isEmpty()
                    && softJvmUpgrade.getUnloadJavaLMs().isEmpty()) {
                String detailsForErrorMsg = "\n\tA "
                        + VerifyStepSubElementName.SoftJvmUpgrade.getValue()
                        + " element must contain at least one sub element of known type.";
                errorElementIsMissingNoSubElement( VerifySequenceValidator.class,  "validateThatSoftJvmUpgradeInVerifyStepContainsA_KnownSubElement(VerifyStep aVerifyStep)", VerifySequenceSubElementName.VerifyStep.getValue(), VerifyStepSubElementName.SoftJvmUpgrade.getValue(), detailsForErrorMsg, softJvmUpgrade.getLocatorData() );
            }
        }
    }

    /**
     * Rejects a Trigger subSpec that is predefined for another kind of sequence, with a message
     * naming that sequence.
     */
    private static void valdateThatTriggerInVerifyStepContainsAllowedSubSpecValue(
            VerifyStep aVerifyStep) throws ValidateException {
        if (Trace.valid(VerifySequenceValidator.class, 20)) 
            Trace.debug( VerifySequenceValidator.class, 20, "valdateThatTriggerInVerifyStepContainsAllowedSubSpecValue(VerifyStep aVerifyStep)", "aVerifyStep: " + aVerifyStep );

        Trigger trigger = aVerifyStep.getTrigger();
        if (trigger != null) {
            String triggerSubSpecValue = trigger.getSubSpec();

            // Values predefined for a verify sequence pass at once. A value that none of the
            // membership tests below recognise also passes, because neither inner branch reports
            // anything.
            if (! TriggerSubSpecValue.isValuePreDefinedForVerifySequence(triggerSubSpecValue)) {
                if (TriggerSubSpecValue.isValuePreDefinedForPreCheckSequence(triggerSubSpecValue) ) {
                    // The default text names VerifyUpgradeSequence for pre-check values; the tests
                    // below replace it when the value is also the install or verify-update value,
                    // and install is tested first, so it wins if both match.
                    String detailsForErrorMsg = "\n\tThe requested value is one of the values that is predefined for a "
                        + MainElementName.VerifyUpgradeSequence.getValue() + ",";

                    if (TriggerSubSpecValue.isValuePreDefinedForInstallSequence(triggerSubSpecValue)) {
                        detailsForErrorMsg = "\n\tThe requested value is the value that is predefined for an "
                            + MainElementName.InstallSequence.getValue() + ",";
                    }
                    else if (TriggerSubSpecValue.isValuePreDefinedForVerifyUpdateSequence(triggerSubSpecValue)) {
                        detailsForErrorMsg = "\n\tThe requested value is the value that is predefined for a "
                            + MainElementName.VerifyUpdateSequence.getValue() + ",";
                    }

                    // Appended to whichever of the three openings was chosen, so every message
                    // ends by saying the value is not allowed here.
                    detailsForErrorMsg += "\n\tthis value is not allowed in a "
                        + MainElementName.VerifySequence.getValue() + ".";

                    errorIllegalAttributeValue( InstallSequenceValidator.class,  "valdateThatTriggerInVerifyStepContainsAllowedSubSpecValue(InstallStep anInstallStep)", VerifySequenceSubElementName.VerifyStep.getValue(), VerifyStepSubElementName.Trigger.getValue(), TriggerAttributeName.SubSpec.getValue(), triggerSubSpecValue, detailsForErrorMsg, trigger.getLocatorData() );
                }
                else if (TriggerSubSpecValue.isValuePreDefinedForUpgradeSequence(triggerSubSpecValue)) {
                    String detailsForErrorMsg = "\n\tThe requested value is one of the values that is predefined for an "
                        + MainElementName.UpgradeSequence.getValue() + ","
                        + "\n\tthis value is not allowed in a "
                        + MainElementName.VerifySequence.getValue() + ".";

                    errorIllegalAttributeValue( InstallSequenceValidator.class,  "valdateThatTriggerInVerifyStepContainsAllowedSubSpecValue(InstallStep anInstallStep)", VerifySequenceSubElementName.VerifyStep.getValue(), VerifyStepSubElementName.Trigger.getValue(), TriggerAttributeName.SubSpec.getValue(), triggerSubSpecValue, detailsForErrorMsg, trigger.getLocatorData() );
                }
            }
        }
    }

}
