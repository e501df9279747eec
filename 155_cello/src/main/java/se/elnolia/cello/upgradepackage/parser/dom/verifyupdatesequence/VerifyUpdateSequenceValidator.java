/*
 * Checks a parsed VerifyUpdateSequence by walking its VerifyUpdateStep list once and running five
 * checks on each step in a fixed order. Two pieces of state live only inside validate and are
 * threaded through the checks: a running count of steps that hold a VerifyUP, and a set of
 * upper-cased labels seen so far. The count is passed in by value and handed back on each step.
 * Each failure goes to an error helper inherited from Validator, together with the element names,
 * a message and the location data of the offending element.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifyupdatesequence;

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
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifyUP;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * 
 * This class contains the validation method for a VerifyUpdateSequence.
 *
 */
public class VerifyUpdateSequenceValidator extends Validator
{
   /**
    * Validate a VerifyUpdateSequence.
    * 
    * @param aVerifyUpdateSequence
    *           is an instance of the VerifyUpdateSequence class.
    * @throws ValidateException
    */
   public static void validate(VerifyUpdateSequence aVerifyUpdateSequence, Locator aLocator) throws ValidateException
   {
      // The debug text is built only when tracing is enabled at level 20.
      if(Trace.valid(VerifyUpdateSequenceValidator.class, 20))
         Trace.debug(VerifyUpdateSequenceValidator.class, 20, "validate(VerifyUpdateSequence aVerifyUpdateSequence, Locator aLocator)", new StringBuffer().append("aVerifyUpdateSequence: ").append(aVerifyUpdateSequence).append("\n").append("\t").append("aLocator: ").append(aLocator).toString());
      // Steps are visited in list order. With an empty list the loop body never runs, so validate
      // reports nothing, not even the missing VerifyUP.
      Iterator tIterator = aVerifyUpdateSequence.getVerifyUpdateSteps().iterator();
      VerifyUpdateStep tVerifyUpdateStep = null;
      // Carries the number of VerifyUP-holding steps from one iteration to the next. It only
      // changes through the value returned by the VerifyUP check.
      int tNumberOfVerifyUpdateStepsContainingA_VerifyUP = 0;
      // Holds each label upper-cased, so label uniqueness is checked without regard to case across
      // the whole sequence.
      HashSet tLabels = new HashSet();
      while(tIterator.hasNext())
      {
         tVerifyUpdateStep = (VerifyUpdateStep)tIterator.next();
         // This check confirms the step holds at least one of VerifyUP, SoftJvmUpgrade or Trigger
         // before the later checks look at each of them separately.
         validateThatVerifyUpdateStepContainsA_KnownSubElement(tVerifyUpdateStep);
         validateThatSoftJvmUpgradeInVerifyUpdateStepContainsA_KnownSubElement(tVerifyUpdateStep);
         // hasNext() is read after next() has returned the current step, so it is false only for
         // the final step. That lets the VerifyUP check report a sequence with no VerifyUP exactly
         // once, when it reaches the last step.
         tNumberOfVerifyUpdateStepsContainingA_VerifyUP = validateThatOneAndOnlyOneVerifyUpdateStepContainsA_VerifyUP(tVerifyUpdateStep, aLocator, tNumberOfVerifyUpdateStepsContainingA_VerifyUP, tIterator.hasNext());
         // The same label set is passed on every iteration, so a duplicate is caught when its
         // second occurrence is reached, not at the first.
         validateThatLabelIsUniqueForAllVerifyUpdateSteps(tVerifyUpdateStep, tLabels);
         valdateThatTriggerInVerifyUpdateStepContainsAllowedSubSpecValue(tVerifyUpdateStep);
      }
   }

   /**
    * Verify that a VerifyUpdateStep contains a known sub element
    * 
    * @param aVerifyUpdateStep
    * is an instance of the VerifyUpdateStep class
    * 
    */
   private static void validateThatVerifyUpdateStepContainsA_KnownSubElement(VerifyUpdateStep aVerifyUpdateStep) throws ValidateException
   {
      if(Trace.valid(VerifyUpdateSequenceValidator.class, 20))
         Trace.debug(VerifyUpdateSequenceValidator.class, 20, "validateThatVerifyUpdateStepContainsA_KnownSubElement(VerifyUpdateStep aVerifyUpdateStep)", new StringBuffer().append("aVerifyUpdateStep: ").append(aVerifyUpdateStep).toString());
      // The error is raised only when all three known sub-elements are null. A step holding only a
      // Trigger, for example, passes this check.
      if(aVerifyUpdateStep.getVerifyUP() == null && aVerifyUpdateStep.getSoftJvmUpgrade() == null && aVerifyUpdateStep.getTrigger() == null)
      {
         // The message names the VerifyUpdateStep element. The error call also passes the step's
         // own location data so the report points at that step.
         String tMessage = new StringBuffer().append("\n").append("\t").append("A ").append(VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue()).append(" element must contain at least one sub element of known type.").toString();
         errorElementIsMissingNoSubElement(VerifyUpdateSequenceValidator.class, "validateThatVerifyUpdateStepContainsA_KnownSubElement(VerifyUpdateStep aVerifyUpdateStep)", MainElementName.VerifyUpdateSequence.getValue(), VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue(), tMessage, aVerifyUpdateStep.getLocatorData());
      }
   }
   
   /**
    * Verify that the label value of a VerifyUpdateStep is unique for all VerifyUpdateSteps.
    * 
    * @param aVerifyUpdateStep
    * is an instance of the VerifyUpdateStep class
    * 
    * @param aLabels
    * is a HashSet that contains the label values of all parsed VerifyUpdateSteps.
    */
   private static void validateThatLabelIsUniqueForAllVerifyUpdateSteps(VerifyUpdateStep aVerifyUpdateStep, HashSet aLabels) throws ValidateException
   {
      if(Trace.valid(VerifyUpdateSequenceValidator.class, 20))
         Trace.debug(VerifyUpdateSequenceValidator.class, 20, "validateThatLabelIsUniqueForAllVerifyUpdateSteps(VerifyUpdateStep aVerifyUpdateStep, HashSet aLabels)", new StringBuffer().append("aVerifyUpdateStep: ").append(aVerifyUpdateStep).append("\n").append("\t").append("aLabels: ").append(aLabels).toString());
      // HashSet.add returns false when an equal string is already present. After upper-casing,
      // labels "step1" and "Step1" both become "STEP1", so the second one is reported.
      if(!aLabels.add(aVerifyUpdateStep.getLabel().toUpperCase()))
      {
         String tMessage = new StringBuffer().append("\n").append("\t").append("The value of this attribute must be unique among all ").append(VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue()).append(" elements in this ").append(MainElementName.VerifyUpdateSequence.getValue()).append(".").toString();
         // The error shows the label as written, not the upper-cased form that was used for the
         // comparison.
         errorIllegalAttributeValue(VerifyUpdateSequenceValidator.class, "validateThatLabelIsUniqueForAllVerifyUpdateSteps(VerifyUpdateStep aVerifyUpdateStep, Locator aLocator)", VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue(), VerifyUpdateStepAttributeName.Label.getValue(), aVerifyUpdateStep.getLabel(), tMessage, aVerifyUpdateStep.getLocatorData());
      }
   }

   /**
    * Validate that one and only one VerifyUpdateStep in the VerifyUpdateSequence contains a VerifyUp element.
    * 
    * @param aVerifyUpdateStep
    * is an instance of the VerifyUpdateStep class
    * 
    * @param aLocator
    * is an instance of the Locator class that is used to retrieve the location for VerifyUpdateSequence elements that do not contain a VerifyUP element.
    * 
    * @param aNumberOfVerifyUpdateStepsContainingA_VerifyUP
    * is the number of VerifyUpdateSteps found that contain a VerifyUp element.
    * 
    * @param anIsVerifyUpdateSequenceContainingMoreVerifyUpdateSteps
    * is a boolean that indicates if there are more VerifyUpdateSteps to verify.
    * 
    * @return the number of VerifyUpdateStep instances that contain a VerifyUP element.
    */
   private static int validateThatOneAndOnlyOneVerifyUpdateStepContainsA_VerifyUP(VerifyUpdateStep aVerifyUpdateStep, Locator aLocator, int aNumberOfVerifyUpdateStepsContainingA_VerifyUP, boolean anIsVerifyUpdateSequenceContainingMoreVerifyUpdateSteps) throws ValidateException
   {
      if(Trace.valid(VerifyUpdateSequenceValidator.class, 20))
         Trace.debug(VerifyUpdateSequenceValidator.class, 20, "validateThatOneAndOnlyOneVerifyUpdateStepContainsA_VerifyUP(VerifyUpdateStep aVerifyUpdateStep, Locator aLocator, int aNumberOfVerifyUpdateStepsContainingA_VerifyUP, boolean anIsVerifyUpdateSequenceContainingMoreVerifyUpdateSteps)", new StringBuffer().append("aVerifyUpdateStep: ").append(aVerifyUpdateStep).append("\n").append("\t").append("aLocator: ").append(aLocator).append("\n").append("\t").append("aNumberOfVerifyUpdateStepsContainingA_VerifyUP: ").append(aNumberOfVerifyUpdateStepsContainingA_VerifyUP).append("\n").append("\t").append("anIsVerifyUpdateSequenceContainingMoreVerifyUpdateSteps: ").append(anIsVerifyUpdateSequenceContainingMoreVerifyUpdateSteps).toString());
      // The tally reaches the caller only through the return value, because the int parameter is a
      // copy.
      VerifyUP tVerifyUP = aVerifyUpdateStep.getVerifyUP();
      if(tVerifyUP != null)
      {
         // Incremented before the comparison, so the first VerifyUP takes the count from 0 to 1
         // and passes, and the second takes it to 2 and is reported.
         aNumberOfVerifyUpdateStepsContainingA_VerifyUP++;
         if(aNumberOfVerifyUpdateStepsContainingA_VerifyUP > 1)
         {
            String tMessage = new StringBuffer().append("\n").append("\t").append("A ").append(MainElementName.VerifyUpdateSequence.getValue()).append(" element is only allowed to contain one ").append(VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue()).append(" element that contains a ").append(VerifyUpdateStepSubElementName.VerifyUP.getValue()).append(" element.").toString();
            // Reported at the location of the surplus VerifyUP element. A third or later VerifyUP
            // raises the same error again, since the count keeps growing.
            errorUnexpectedElement(VerifyUpdateSequenceValidator.class, "validateThatOneAndOnlyOneVerifyUpdateStepContainsA_VerifyUP(VerifyUpdateStep aVerifyUpdateStep, Locator aLocator, int aNumberOfVerifyUpdateStepsContainingA_VerifyUP, boolean anIsVerifyUpdateSequenceContainingMoreVerifyUpdateSteps)", MainElementName.VerifyUpdateSequence.getValue(), VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue(), VerifyUpdateStepSubElementName.VerifyUP.getValue(), tMessage, tVerifyUP.getLocatorData());
         }
      }
      else
      {
         // Reached only for steps without a VerifyUP, and fires only on the last step when none
         // was found. For example, with three steps and no VerifyUP the count stays 0 and the
         // error comes on step three. If the last step itself holds the VerifyUP, the other branch
         // runs instead and no error is raised.
         if(!anIsVerifyUpdateSequenceContainingMoreVerifyUpdateSteps && aNumberOfVerifyUpdateStepsContainingA_VerifyUP == 0)
         {
            String tMessage = new StringBuffer().append("\n").append("\t").append("A ").append(MainElementName.VerifyUpdateSequence.getValue()).append(" element must contain one ").append(VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue()).append(" element that contains a ").append(VerifyUpdateStepSubElementName.VerifyUP.getValue()).append(" element.").toString();
            // No element exists to point at, so the sequence-level Locator passed into validate
            // supplies the position.
            errorElementIsMissingOneElement(VerifyUpdateSequenceValidator.class, "validateThatOneAndOnlyOneVerifyUpdateStepContainsA_VerifyUP(VerifyUpdateStep aVerifyUpdateStep, Locator aLocator, int aNumberOfVerifyUpdateStepsContainingA_VerifyUP, boolean anIsVerifyUpdateSequenceContainingMoreVerifyUpdateSteps)", MainElementName.VerifyUpdateSequence.getValue(), VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue(), VerifyUpdateStepSubElementName.VerifyUP.getValue(), tMessage, aLocator);
         }
      }
      // validate stores this value back into its counter before the next step is checked.
      return aNumberOfVerifyUpdateStepsContainingA_VerifyUP;
   }

   /**
    * Verify that a SoftJvmUpgrade contained in a VerifyUpdateStep contains a known sub element
    * 
    * @param aVerifyUpdateStep
    * is an instance of the VerifyUpdateStep class
    * 
    */
   private static void validateThatSoftJvmUpgradeInVerifyUpdateStepContainsA_KnownSubElement(VerifyUpdateStep aVerifyUpdateStep) throws ValidateException
   {
      if(Trace.valid(VerifyUpdateSequenceValidator.class, 20))
         Trace.debug(VerifyUpdateSequenceValidator.class, 20, "validateThatSoftJvmUpgradeInVerifyUpdateStepContainsA_KnownSubElement(VerifyUpdateStep aVerifyUpdateStep, Locator aLocator)", new StringBuffer().append("aVerifyUpdateStep: ").append(aVerifyUpdateStep).toString());
      // Steps without a SoftJvmUpgrade pass this check untouched. The step-level check earlier
      // handles the case where nothing at all is present.
      SoftJvmUpgrade tSoftJvmUpgrade = aVerifyUpdateStep.getSoftJvmUpgrade();
      if(tSoftJvmUpgrade != null)
      {
         // A SoftJvmUpgrade is reported when both its LoadJavaLM list and its UnloadJavaLM list
         // are empty. One entry in either list is enough to pass.
         if(tSoftJvmUpgrade.getLoadJavaLMs().isEmpty() && tSoftJvmUpgrade.getUnloadJavaLMs().isEmpty())
         {
            String tMessage = new StringBuffer().append("\n").append("\t").append("A ").append(VerifyUpdateStepSubElementName.SoftJvmUpgrade.getValue()).append(" element must contain at least one sub element of known type.").toString();
            // The error is located at the SoftJvmUpgrade element rather than at the enclosing
            // step.
            errorElementIsMissingNoSubElement(VerifyUpdateSequenceValidator.class, "validateThatSoftJvmUpgradeInVerifyUpdateStepContainsA_KnownSubElement(VerifyUpdateStep aVerifyUpdateStep)", VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue(), VerifyUpdateStepSubElementName.SoftJvmUpgrade.getValue(), tMessage, tSoftJvmUpgrade.getLocatorData());
         }
      }
   }
   
   /**
    * This method validates that a Trigger contained in a VerifyUpdateStep element contains an allowed sub spec attribute value.
    * @param aVerifyUpdateStep
    * is an instance of the VerifyUpdateStep class.
    */
   private static void valdateThatTriggerInVerifyUpdateStepContainsAllowedSubSpecValue(VerifyUpdateStep aVerifyUpdateStep) throws ValidateException
   {
      if(Trace.valid(VerifyUpdateSequenceValidator.class, 20))
         Trace.debug(VerifyUpdateSequenceValidator.class, 20, "valdateThatTriggerInVerifyUpdateStepContainsAllowedSubSpecValue(VerifyUpdateStep aVerifyUpdateStep)", new StringBuffer().append("aVerifyUpdateStep: ").append(aVerifyUpdateStep).toString());
      // A step without a Trigger is skipped, so only Trigger sub-elements are checked for their
      // SubSpec value.
      Trigger tTrigger = aVerifyUpdateStep.getTrigger();
      if(tTrigger != null)
      {
         String tSubSpecValue = tTrigger.getSubSpec();
         // A value predefined for VerifyUpdateSequence is accepted at once. The branches below
         // only pick which other sequence to name in the error. A value predefined for none of the
         // sequences tested here raises no error in this method.
         if(!TriggerSubSpecValue.isValuePreDefinedForVerifyUpdateSequence(tSubSpecValue))
         {
            // The pre-check branch takes precedence over the upgrade branch. A value predefined
            // for both the pre-check sequence and UpgradeSequence therefore gets the pre-check
            // wording.
            if(TriggerSubSpecValue.isValuePreDefinedForPreCheckSequence(tSubSpecValue))
            {
               // This is the default wording for the pre-check branch. The two tests below may
               // replace it with a message naming a different sequence.
               String tMessage = new StringBuffer().append("\n").append("\t").append("The requested value is one of the values that is predefined for a ").append(MainElementName.VerifyUpgradeSequence.getValue()).append(",").toString();
               // InstallSequence is tested before VerifySequence, so a value predefined for both
               // is described as the InstallSequence value.
               if(TriggerSubSpecValue.isValuePreDefinedForInstallSequence(tSubSpecValue))
               {
                  tMessage = new StringBuffer().append("\n").append("\t").append("The requested value is the value that is predefined for an ").append(MainElementName.InstallSequence.getValue()).append(",").toString();  
               }
               else if(TriggerSubSpecValue.isValuePreDefinedForVerifySequence(tSubSpecValue))
               {
                  tMessage = new StringBuffer().append("\n").append("\t").append("The requested value is the value that is predefined for a ").append(MainElementName.VerifySequence.getValue()).append(",").toString();
               }
               // Every message in this branch ends with the same closing clause saying the value
               // is not allowed in a VerifyUpdateSequence.
               tMessage += new StringBuffer().append("\n").append("\t").append("this value is not allowed in a ").append(MainElementName.VerifyUpdateSequence.getValue()).append(".").toString();
               // The error names the VerifyUpdateStep, its Trigger and the SubSpec attribute, and
               // is located at the Trigger element.
               errorIllegalAttributeValue(VerifyUpdateSequenceValidator.class, "valdateThatTriggerInVerifyUpdateStepContainsAllowedSubSpecValue(VerifyUpdateStep aVerifyUpdateStep)", VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue(), VerifyUpdateStepSubElementName.Trigger.getValue(), TriggerAttributeName.SubSpec.getValue(), tSubSpecValue, tMessage, tTrigger.getLocatorData());
            }
            else if(TriggerSubSpecValue.isValuePreDefinedForUpgradeSequence(tSubSpecValue))
            {
               String tMessage = new StringBuffer().append("\n").append("\t").append("The requested value is one of the values that is predefined for an ").append(MainElementName.UpgradeSequence.getValue()).append(",").toString();
               tMessage += new StringBuffer().append("\n").append("\t").append("this value is not allowed in a ").append(MainElementName.VerifyUpdateSequence.getValue()).append(".").toString();
               // Reported in the same form and at the same Trigger location as the pre-check case,
               // differing only in the message text.
               errorIllegalAttributeValue(VerifyUpdateSequenceValidator.class, "valdateThatTriggerInVerifyUpdateStepContainsAllowedSubSpecValue(VerifyUpdateStep aVerifyUpdateStep)", VerifyUpdateSequenceSubElementName.VerifyUpdateStep.getValue(), VerifyUpdateStepSubElementName.Trigger.getValue(), TriggerAttributeName.SubSpec.getValue(), tSubSpecValue, tMessage, tTrigger.getLocatorData());
            }
         }
      }
   }

}
