/*
 * Validates a parsed verifyUpgradeSequence by walking its verify steps once and running a fixed
 * series of per-step checks, each of which hands any problem to an inherited error helper together
 * with the element's location. Checks that span several steps carry state between iterations: two
 * counters are passed in and returned for the VerifyUP and PreUpgradeSu rules, and one label set
 * is shared for the uniqueness rule. The required-VerifyUP rule can only be decided at the last
 * step, so the loop passes whether more steps follow. Trace output at level 20 is built only when
 * that level is enabled.
 */
package se.elnolia.cello.upgradepackage.parser.dom.verifyupgradesequence;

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
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifyStep;
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifyStepAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifyStepSubElementName;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Validator<br> Validates a 'verifyUpgradeSequence' element.
 */
public class VerifyUpgradeSequenceValidator extends Validator {

    /**
     * Entry point; the only non-private method, so every check runs in this order for each step.
     */
    public static void validate(VerifyUpgradeSequence aVerifyUpgradeSequence, Locator aLocator) throws ValidateException {

		// The guard keeps the debug string, which concatenates both arguments, from being built
		// unless tracing at level 20 is on.
		if (Trace.valid(VerifyUpgradeSequenceValidator.class, 20)) {
			Trace.debug(VerifyUpgradeSequenceValidator.class, 20, "validate(VerifyUpgradeSequence aVerifyUpgradeSequence, Locator aLocator)", "aVerifyUpgradeSequence: " + aVerifyUpgradeSequence+ "\n\taLocator: " + aLocator);
		}			

		// Running counts that each per-step check returns updated, so a later step sees how many
		// earlier steps matched.
		int numberOfVerifyStepsContainingA_VerifyUP=0;
		int numberOfVerifyStepsContainingA_PreUpgradeSu=0;
		// Holds upper-cased labels of the steps seen so far; it lives for one validate call, so
		// labels are compared only within one sequence.
		HashSet labels = new HashSet();
		Iterator verifyStepIterator = aVerifyUpgradeSequence.getVerifySteps().iterator();
		VerifyStep verifyStep = null;
		// With no verify steps the loop body never runs, so none of the per-step checks happens.
		while(verifyStepIterator.hasNext()) {
			verifyStep=(VerifyStep) verifyStepIterator.next();

			//Perform validation.
				validateThatVerifyStepContainsA_KnownSubElement(verifyStep);

				validateThatSoftJvmUpgradeInVerifyStepContainsA_KnownSubElement(verifyStep);
	
				// hasNext is read after next, so it is false exactly when the current step is the
				// last one. Example: for two steps it is true on the first and false on the
				// second.
				numberOfVerifyStepsContainingA_VerifyUP=validateThatOneAndOnlyOneVerifyStepContainsA_VerifyUP(verifyStep, aLocator, numberOfVerifyStepsContainingA_VerifyUP,verifyStepIterator.hasNext());
				numberOfVerifyStepsContainingA_PreUpgradeSu=validateThatNoneOrOnlyOneVerifyStepContainsA_PreUpgradeSu(verifyStep,numberOfVerifyStepsContainingA_PreUpgradeSu);
	
				//Check verify steps. If a verify step contains an identical label, create error.
				validateThatLabelIsUniqueForAllVerifySteps(verifyStep, labels);
	
				//Check that 'subSpec' attribute of 'trigger' element has allowed value.
				valdateThatTriggerInVerifyStepContainsAllowedSubSpecValue(verifyStep);
			
		}
		
    }

	/**
	 * A step passes if any one of PreUpgradeSu, VerifyUP, SoftJvmUpgrade or Trigger is present;
	 * only a step with all four absent is reported.
	 */
	private static void validateThatVerifyStepContainsA_KnownSubElement(VerifyStep aVerifyStep) throws ValidateException {
		if (Trace.valid(VerifyUpgradeSequenceValidator.class, 20)) {
			Trace.debug(VerifyUpgradeSequenceValidator.class, 20, "validateThatVerifyStepContainsA_KnownSubElement(VerifyStep aVerifyStep)", "aVerifyStep: " + aVerifyStep);
		}		
		//Perform validation.
		if(aVerifyStep.getPreUpgradeSu()==null && aVerifyStep.getVerifyUP()==null && aVerifyStep.getSoftJvmUpgrade()==null && aVerifyStep.getTrigger()==null) {
			// The description names the verifyStep element; the location comes from the step
			// itself because the step exists but is empty.
			String anErrorDescription = "\n\t" + "A " + VerifyUpgradeSequenceSubElementName.VerifyStep.getValue() + " element must contain at least one sub element of known type.";
			errorElementIsMissingNoSubElement(
					VerifyUpgradeSequenceValidator.class,
					"validateThatVerifyStepContainsA_KnownSubElement(VerifyStep aVerifyStep)", 
					MainElementName.VerifyUpgradeSequence.getValue(), 
					VerifyUpgradeSequenceSubElementName.VerifyStep.getValue(), 
					anErrorDescription, 
					aVerifyStep.getLocatorData()); }
	}

	/**
	 * Set.add returns false when an equal value is already present, which is the duplicate signal
	 * here.
	 */
	private static void validateThatLabelIsUniqueForAllVerifySteps(VerifyStep aVerifyStep, HashSet aLabels) throws ValidateException {
		if (Trace.valid(VerifyUpgradeSequenceValidator.class, 20)) {
			Trace.debug(VerifyUpgradeSequenceValidator.class, 20, "validateThatLabelIsUniqueForAllVerifySteps(VerifyStep aVerifyStep, HashSet aLabels)", 
					"aVerifyStep: " + aVerifyStep
					+ "\n\taLabels: " +aLabels);
		}		
		//Perform validation.				    	
    	if (!aLabels.add(aVerifyStep.getLabel().toUpperCase())) {
	    	// The reported value is the label as written, not the upper-cased form used for
	    	// comparison.
	    	String anErrorDescription = "\n\t" +  "The value of this attribute must be unique among all "+ VerifyUpgradeSequenceSubElementName.VerifyStep.getValue() + " elements in this " + MainElementName.VerifyUpgradeSequence.getValue() + ".";
	    	errorIllegalAttributeValue(
	    			VerifyUpgradeSequenceValidator.class,
	    			"validateThatLabelIsUniqueForAllVerifySteps(VerifyStep aVerifyStep, Locator aLocator)", 
	    			VerifyUpgradeSequenceSubElementName.VerifyStep.getValue(), 
	    			VerifyStepAttributeName.Label.getValue(), 
	    			aVerifyStep.getLabel(), 
	    			anErrorDescription, 
	    			aVerifyStep.getLocatorData());	  
    	}
	}

	/**
	 * Zero steps with a PreUpgradeSu is allowed, unlike the VerifyUP rule, so there is no
	 * end-of-sequence check.
	 */
	private static int validateThatNoneOrOnlyOneVerifyStepContainsA_PreUpgradeSu(VerifyStep aVerifyStep, int aNumberOfVerifyStepsContainingA_PreUpgradeSu) throws ValidateException {
		if (Trace.valid(VerifyUpgradeSequenceValidator.class, 20)) {
			Trace.debug(VerifyUpgradeSequenceValidator.class, 20, "validateThatNoneOrOnlyOneVerifyStepContainsA_PreUpgradeSu(VerifyStep aVerifyStep, int aNumberOfVerifyStepsContainingA_PreUpgradeSu)", 
					"aVerifyStep: " + aVerifyStep
					+ "\n\taNumberOfVerifyStepsContainingA_PreUpgradeSu: " + aNumberOfVerifyStepsContainingA_PreUpgradeSu);
		}		
		    	// The counter is raised before testing it, so the first PreUpgradeSu makes it 1
		    	// and passes, and the second makes it 2 and is reported.
		    	if(aVerifyStep.getPreUpgradeSu()!=null) {
	    		aNumberOfVerifyStepsContainingA_PreUpgradeSu++;
	    		if(aNumberOfVerifyStepsContainingA_PreUpgradeSu>1) {
	    			String anErrorDescription = "\n\t" +  "A " + MainElementName.VerifyUpgradeSequence.getValue() + " element is only allowed to contain one " + VerifyUpgradeSequenceSubElementName.VerifyStep.getValue() + " element that contains a " + VerifyStepSubElementName.PreUpgradeSu.getValue() +" element.";
	    			errorUnexpectedElement(
	    					VerifyUpgradeSequenceValidator.class,
	    					"validateThatNoneOrOnlyOneVerifyStepContainsA_PreUpgradeSu(VerifyStep aVerifyStep, int aNumberOfVerifyStepsContainingA_PreUpgradeSu)", 
	    					MainElementName.VerifyUpgradeSequence.getValue(), 
	    					VerifyUpgradeSequenceSubElementName.VerifyStep.getValue(), 
	    					VerifyStepSubElementName.PreUpgradeSu.getValue(), 
	    					anErrorDescription, 
	    					aVerifyStep.getPreUpgradeSu().getLocatorData());	    				    			
	    		}
	    	}      
    	// The caller must store this value back into its own counter, because Java passes the int
    	// by value.
    	return aNumberOfVerifyStepsContainingA_PreUpgradeSu;
	}

	/**
	 * Enforces exactly one VerifyUP across the sequence: too many is caught at the step that
	 * exceeds one, too few only at the final step.
	 */
	private static int validateThatOneAndOnlyOneVerifyStepContainsA_VerifyUP(VerifyStep aVerifyStep, Locator aLocator, int aNumberOfVerifyStepsContainingA_VerifyUP, boolean anIsVerifyUpgradeSequenceContainingMoreVerifySteps) throws ValidateException {
		if (Trace.valid(VerifyUpgradeSequenceValidator.class, 20)) {
			Trace.debug(VerifyUpgradeSequenceValidator.class, 20, "validateThatOneAndOnlyOneVerifyStepContainsA_VerifyUP(VerifyStep aVerifyStep, Locator aLocator, int aNumberOfVerifyStepsContainingA_VerifyUP, boolean anIsVerifyUpgradeSequenceContainingMoreVerifySteps)", 
					"aVerifyStep: " + aVerifyStep
					+ "\n\taLocator: " + aLocator
					+ "\n\taNumberOfVerifyStepsContainingA_VerifyUP: " + aNumberOfVerifyStepsContainingA_VerifyUP
					+ "\n\tanIsVerifyUpgradeSequenceContainingMoreVerifySteps: " + anIsVerifyUpgradeSequenceContainingMoreVerifySteps);
		}		
		String anErrorDescription;
		// A step that has a VerifyUP can never trigger the missing error, since the count is then
		// at least 1.
		if(aVerifyStep.getVerifyUP()!=null) {
    		aNumberOfVerifyStepsContainingA_VerifyUP++;
    		// Example: with VerifyUP in steps one and three, the count goes 1 then 2, and the
    		// report points at the VerifyUP of step three.
    		if(aNumberOfVerifyStepsContainingA_VerifyUP>1) {
    			anErrorDescription = "\n\t" +  "A " + MainElementName.VerifyUpgradeSequence.getValue() + " element is only allowed to contain one " + VerifyUpgradeSequenceSubElementName.VerifyStep.getValue() + " element that contains a " + VerifyStepSubElementName.VerifyUP.getValue() +" element.";
    			errorUnexpectedElement(
    					VerifyUpgradeSequenceValidator.class,
    					"validateThatOneAndOnlyOneVerifyStepContainsA_VerifyUP(VerifyStep aVerifyStep, Locator aLocator, int aNumberOfVerifyStepsContainingA_VerifyUP, boolean anIsVerifyUpgradeSequenceContainingMoreVerifySteps)", 
    					MainElementName.VerifyUpgradeSequence.getValue(), 
    					VerifyUpgradeSequenceSubElementName.VerifyStep.getValue(), 
    					VerifyStepSubElementName.VerifyUP.getValue(), 
    					anErrorDescription, 
    					aVerifyStep.getVerifyUP().getLocatorData());	    	
    		}
    	}else{
    		// The missing case is judged only at the last step, after every step has had the
    		// chance to raise the count.
    		if(anIsVerifyUpgradeSequenceContainingMoreVerifySteps==false) {
    			// Example: steps holding only triggers leave the count at 0, so the last step
    			// reports the missing VerifyUP.
    			if(aNumberOfVerifyStepsContainingA_VerifyUP==0) {
	    			anErrorDescription = "\n\t" +  "A " + MainElementName.VerifyUpgradeSequence.getValue() + " element must contain one " + VerifyUpgradeSequenceSubElementName.VerifyStep.getValue() + " element that contains a " + VerifyStepSubElementName.VerifyUP.getValue() +" element.";
	    			// The sequence's own locator is used here because no VerifyUP element exists
	    			// to point at.
	    			errorElementIsMissingOneElement(
	    					VerifyUpgradeSequenceValidator.class,
	    					"validateThatOneAndOnlyOneVerifyStepContainsA_VerifyUP(VerifyStep aVerifyStep, Locator aLocator, int aNumberOfVerifyStepsContainingA_VerifyUP, boolean anIsVerifyUpgradeSequenceContainingMoreVerifySteps)", 
	    					MainElementName.VerifyUpgradeSequence.getValue(), 
	    					VerifyUpgradeSequenceSubElementName.VerifyStep.getValue(), 
	    					VerifyStepSubElementName.VerifyUP.getValue(), 
	    					anErrorDescription, 
	    					aLocator);	    				    			
    			}
    		}
    	}      
		// Returned so validate can carry the count into the next step's call.
		return aNumberOfVerifyStepsContainingA_VerifyUP;
	}

	/**
	 * A step without a SoftJvmUpgrade passes; only a present one with both LM lists empty is
	 * reported.
	 */
	private static void validateThatSoftJvmUpgradeInVerifyStepContainsA_KnownSubElement(VerifyStep aVerifyStep) throws ValidateException {
		if (Trace.valid(VerifyUpgradeSequenceValidator.class, 20)) {
			Trace.debug(VerifyUpgradeSequenceValidator.class, 20, "validateThatSoftJvmUpgradeInVerifyStepContainsA_KnownSubElement(VerifyStep aVerifyStep, Locator aLocator)", "aVerifyStep: " + aVerifyStep);
		}
		    // Either a non-empty load list or a non-empty unload list is enough to pass.
		    SoftJvmUpgrade aSoftJvmUpgrade=aVerifyStep.getSoftJvmUpgrade();
	    	//Check that SoftJvmUpgrade element contains at least one type of LM.
	    	if(aSoftJvmUpgrade!=null && aSoftJvmUpgrade.getLoadJavaLMs().isEmpty() && aSoftJvmUpgrade.getUnloadJavaLMs().isEmpty()) {
				// The error points at the SoftJvmUpgrade element rather than the step that holds
				// it.
				String anErrorDescription = "\n\t" + "A " + VerifyStepSubElementName.SoftJvmUpgrade.getValue() + " element must contain at least one sub element of known type.";
				errorElementIsMissingNoSubElement(
						VerifyUpgradeSequenceValidator.class,
						"validateThatSoftJvmUpgradeInVerifyStepContainsA_KnownSubElement(VerifyStep aVerifyStep)", 
						VerifyUpgradeSequenceSubElementName.VerifyStep.getValue(), 
						VerifyStepSubElementName.SoftJvmUpgrade.getValue(), 
						anErrorDescription, 
						aSoftJvmUpgrade.getLocatorData());	    		
	    	}
		
	}
	
	/**
	 * Only a step with a trigger is checked; the subSpec is compared against the value sets
	 * predefined for the various sequence kinds.
	 */
	private static void valdateThatTriggerInVerifyStepContainsAllowedSubSpecValue(VerifyStep aVerifyStep) throws ValidateException {
		if (Trace.valid(VerifyUpgradeSequenceValidator.class, 20)) {
			Trace.debug(VerifyUpgradeSequenceValidator.class, 20, "valdateThatTriggerInVerifyStepContainsAllowedSubSpecValue(VerifyStep aVerifyStep)", "aVerifyStep: " + aVerifyStep);
		}	
		String anErrorDescription;
         	Trigger aTrigger = aVerifyStep.getTrigger();
         	// Steps without a trigger are skipped, so the subSpec rule only applies where a
         	// trigger was given.
         	if(aTrigger != null) {
         		String aSubSpec=aTrigger.getSubSpec();
         		// A value predefined for a verifyUpgradeSequence passes at once, before any other
         		// set is consulted.
         		if(TriggerSubSpecValue.isValuePreDefinedForVerifyUpgradeSequence(aSubSpec)==false) {
	         		// A subSpec that is neither allowed here nor found in the pre-check or upgrade
	         		// sets reaches neither branch and raises nothing in this method.
	         		if(TriggerSubSpecValue.isValuePreDefinedForPreCheckSequence(aSubSpec)) {
	    				// Default wording, kept only when the next two tests both fail.
	    				anErrorDescription = "\n\t" +  "The requested value is the value that is predefined for an " + MainElementName.InstallSequence.getValue() + ",";
	         			// If the value is also predefined for a verify or verify-update sequence,
	         			// the description is replaced with that sequence's name; the verify test
	         			// wins when both match.
	         			if(TriggerSubSpecValue.isValuePreDefinedForVerifySequence(aSubSpec)) {
	         				anErrorDescription = "\n\t" +  "The requested value is the value that is predefined for a " + MainElementName.VerifySequence.getValue() + ",";
	         			} else if(TriggerSubSpecValue.isValuePreDefinedForVerifyUpdateSequence(aSubSpec)) {
	         				anErrorDescription = "\n\t" +  "The requested value is the value that is predefined for a " + MainElementName.VerifyUpdateSequence.getValue() + ",";
	         			}		    			
	         			// The closing sentence is appended after the chosen opening, so every
	         			// variant ends by saying the value is not allowed in a
	         			// verifyUpgradeSequence.
	         			anErrorDescription = anErrorDescription + "\n\t" +  "this value is not allowed in a " + MainElementName.VerifyUpgradeSequence.getValue() + ".";
	         			// The error is reported against the trigger's subSpec attribute and
	         			// located at the trigger element.
	         			errorIllegalAttributeValue(
	         	    			VerifyUpgradeSequenceValidator.class,
	         	    			"valdateThatTriggerInVerifyStepContainsAllowedSubSpecValue(VerifyStep aVerifyStep)", 
	         	    			VerifyUpgradeSequenceSubElementName.VerifyStep.getValue(), 
	         	    			VerifyStepSubElementName.Trigger.getValue(), 
	         	    			TriggerAttributeName.SubSpec.getValue(), 
	         	    			aSubSpec, 
	         	    			anErrorDescription, 
	         	    			aTrigger.getLocatorData());
	         		} else if(TriggerSubSpecValue.isValuePreDefinedForUpgradeSequence(aSubSpec)) {
	    				// Upgrade-sequence values get a single fixed message; this branch is
	    				// reached only if the value is not in the pre-check set.
	    				anErrorDescription = "\n\t" +  "The requested value is one of the values that is predefined for an " + MainElementName.UpgradeSequence.getValue() + "," + "\n\t" +  "this value is not allowed in a " + MainElementName.VerifyUpgradeSequence.getValue() + ".";
	         			errorIllegalAttributeValue(
	         	    			VerifyUpgradeSequenceValidator.class,
	         	    			"valdateThatTriggerInVerifyStepContainsAllowedSubSpecValue(VerifyStep aVerifyStep)", 
	         	    			VerifyUpgradeSequenceSubElementName.VerifyStep.getValue(), 
	         	    			VerifyStepSubElementName.Trigger.getValue(), 
	         	    			TriggerAttributeName.SubSpec.getValue(), 
	         	    			aSubSpec, 
	         	    			anErrorDescription, 
	         	    			aTrigger.getLocatorData());
	         		}
         		}
         	
         	}
	}
 
}
