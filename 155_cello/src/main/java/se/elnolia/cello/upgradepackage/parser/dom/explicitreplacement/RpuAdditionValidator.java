package se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.IllegalAttributeValueException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.UnexpectedElementException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.UnexpectedElementReason;
import se.elnolia.cello.upgradepackage.parser.dom.Validator;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Validates an <code>RpuAddition</code> and a <code>Vector</code>
 * of <code>RpuAddition</code>s.
 */
public class RpuAdditionValidator extends Validator {

	// Denotes the values returned from the operation 
	//    private static String getTypeOfElement(RpuAddition anRpuAddition)
	// (local to this class).
	private static final String MODIFY_EXISTING = "modifyExisting";
	/**
	 * These values are compared only with each other through equals, so their text only has to be
	 * distinct.
	 */
	private static final String CREATE_USING_TWO = "createUsingTwo";
	private static final String CREATE_USING_ONE = "createUsingOne";

	/**
	 * Validates a single <code>RpuAddition</code> depending on its type of element.
	 */
	public static void validate(RpuAddition anRpuAddition) throws ValidateException {
		
		// The method name is only used to tag trace and error output.
		final String mName = "validate(RpuAddition anRpuAddition)";

		// The level check keeps the string concatenation for the trace text from running unless
		// level-20 tracing is enabled.
		if (Trace.valid(RpuAdditionValidator.class, 20)) {
			Trace.debug(RpuAdditionValidator.class, 20, mName, 
					"anRpuAddition: " + anRpuAddition);
		}

		// Only modifyExisting and createUsingTwo elements get single-element checks;
		// createUsingOne passes here unchecked.
		final String typeOfElement = getTypeOfElement(anRpuAddition);
		if (typeOfElement.equals(MODIFY_EXISTING)) {
			validateA_ModifyExistingElement(anRpuAddition);
		} else if (typeOfElement.equals(CREATE_USING_TWO)) {
			validateA_CreateUsingTwoOldElement(anRpuAddition);
		}
	}
	
	/**
	 * If there is more than one RpuAddition with attribute modifyExisting it is
	 * mandatory that no oldRpu with same rplabel exists among them.
	 */
	public static void validate(Vector anRpuAdditions) throws ValidateException {
		
		final String mName = "validate(Vector anRpuAdditions)";
		
		if (Trace.valid(RpuAdditionValidator.class, 20)) {
			Trace.debug(RpuAdditionValidator.class, 20, mName, 
					"anRpuAdditions: " + anRpuAdditions);
		}
		
		// An empty Vector has nothing to compare and passes.
		if (!anRpuAdditions.isEmpty()) {
			/*
			 * Modify Existing
			 */
			Vector allRpuAdditionMEs = 
				extractRequestedTypeOfElements(anRpuAdditions, MODIFY_EXISTING);
			// With fewer than two modifyExisting elements no OldRpu label can repeat, so the
			// uniqueness check is skipped.
			if (allRpuAdditionMEs.size() > 1) {
				// There is more than one RpuAddition with attribute modifyExisting in the Vector anRpuAdditions.
				// OldRpus are only allowed to exist once within each ExplicitReplacement.
				validateThatOldRpusAreUniqueInRpuAdditions(allRpuAdditionMEs);
			}
		}				
	}

	
	/**
	 * Use this to fetch the type of operation to be done.
	 */
	private static String getTypeOfElement(RpuAddition anRpuAddition) {
		final String mName = "getTypeOfElement(RpuAddition anRpuAddition)";
		
		if (Trace.valid(RpuAdditionValidator.class, 20)) {
			Trace.debug(RpuAdditionValidator.class, 
					20, mName, 
					"anRpuAddition: " + anRpuAddition);
		}
		
		// The modifyExisting test comes first, so an RpuAddition with both modifyExisting and an
		// OldRpu2 is classed as modifyExisting. Its OldRpu2 rules are then checked in
		// validateA_ModifyExistingElement, not validateA_CreateUsingTwoOldElement.
		if ( anRpuAddition.getModifyExisting() != null) {
			return MODIFY_EXISTING;
		} else if ( anRpuAddition.getOldRpu2() != null) {
			// Attribute ModifyExisting does not exist
			return CREATE_USING_TWO;
		} 
		// Neither modifyExisting nor OldRpu2 is present; validate(RpuAddition) runs no further
		// checks for this type.
		return CREATE_USING_ONE;
	}
	
	
	/**
	 * All RpuAddition objects in <code>anRpuAdditions</code> are checked for
	 * element type <code>aRequestedTypeOfElement<code> (i.e if 
	 * aRequestedTypeOfElement has value modifyExisting it is checked for
	 * attribute modifyExisting). If the RpuAdditions has this attribute a new
	 * Vector is created and the RpuAddition is added to the Vector.
	 *
	 * @param anRpuAdditions all RpuAddition objects.
	 * @param aRequestedTypeOfElement type of RpuAddition element.
	 * @return a Vector with objects of type RpuAddition.
	 */
	private static Vector extractRequestedTypeOfElements(Vector anRpuAdditions, String aRequestedTypeOfElement) {
		final String mName = "extractRequestedTypeOfElements(Vector anRpuAdditions, String aRequestedTypeOfElement)";
		
		if (Trace.valid(RpuAdditionValidator.class, 20)) {
			Trace.debug(RpuAdditionValidator.class, 
					20, mName, 
					"anRpuAdditions: " + anRpuAdditions +
					"\n\t" + "aRequestedTypeOfElement: " + aRequestedTypeOfElement);
		}
		
		// The result is a new Vector holding only the matching elements, in their original order;
		// it is empty if none match.
		Vector operationElements = new Vector(1);

		RpuAddition rea = null;
		for (Iterator iter = anRpuAdditions.iterator(); iter.hasNext();) {
			// Every element must be an RpuAddition, or the cast throws ClassCastException.
			rea = (RpuAddition)iter.next();
			// Each element is classed with the same rules as validate(RpuAddition), so both
			// methods agree on what counts as modifyExisting.
			if (getTypeOfElement(rea).equals(aRequestedTypeOfElement)) {
				operationElements.addElement(rea);
			}
		}
		
		return operationElements;
	}
	
	
	/**
	 * Attribute <code>RpLabel</code> in element <code>OldRpu2</code> must differ
	 * from the one in <code>OldRpu</code>, and no <code>NewRpu</code> may contain
	 * ReverseRelations or OneLegged.
	 */
	private static void validateA_CreateUsingTwoOldElement(RpuAddition anRpuAddition)
		throws IllegalAttributeValueException, UnexpectedAttributeException {
			
		final String mName = "validateA_CreateUsingTwoOldElement(RpuAddition anRpuAddition)";

		if (Trace.valid(RpuAdditionValidator.class, 20)) {
			Trace.debug(RpuAdditionValidator.class, 20, mName, 
					"anRpuAddition: " + anRpuAddition);
		}
		
		/*
		 * Attribute RpLabel in OldRpu2 must differ from the one in OldRpu
		 */
		OldRpu2 rpu2 = anRpuAddition.getOldRpu2();
		final String rplabelRpu2 = rpu2.getRpLabel();

		// Here OldRpu2 is never null, because this type is chosen only when getOldRpu2() is
		// non-null. Its RpLabel and the OldRpu must also be present, or equals() throws
		// NullPointerException.
		if (rplabelRpu2.equals(anRpuAddition.getOldRpu().getRpLabel())) {
			String reason = "\n\tThe value of attribute " + OldRpu2_AttributeName.RpLabel.getValue() +
							" in the " + RpuAdditionSubElementName.OldRpu2.getValue() +
							"\n\telement is not allowed to be equal to the value in the " + 
							RpuAdditionSubElementName.OldRpu.getValue() + " element (within an " +
							ExplicitReplacementSubElementName.RpuAddition.getValue() + " element).";
			errorIllegalAttributeValue(RpuAdditionValidator.class, mName, 
									   RpuAdditionSubElementName.OldRpu2.getValue(),
			                           OldRpu2_AttributeName.RpLabel.getValue(),
			                           rplabelRpu2,
			                           reason, 
			                           rpu2.getLocatorData());
		}

		/*
		 * Attribute ReverseRelations or OneLegged in NewRpu must not exist when an OldRpu2 exists
		 */
		String attributeToBeChecked = null;
		// Stays null when no NewRpu has ReverseRelations or OneLegged.
		Locator locatorToBeChecked = null;
		NewRpu nru = null;
		// The loop stops at the first NewRpu with either attribute, so only one offence is
		// reported. If a NewRpu has both, ReverseRelations is the one named.
		for (Iterator iter=anRpuAddition.getNewRpus().iterator(); iter.hasNext();) {
			nru = (NewRpu)iter.next();
			if (nru.getReverseRelations() != null) {

				// ReverseRelations found!!
				attributeToBeChecked = NewRpuAttributeName.ReverseRelations.getValue();
				locatorToBeChecked = nru.getLocatorData();
				break;
			} else if (nru.getOneLegged()!= null) {

				// OneLegged found!!
				attributeToBeChecked = NewRpuAttributeName.OneLegged.getValue();
				locatorToBeChecked = nru.getLocatorData();
				break;
			}
		}
		
		// The locator doubles as the found flag; attributeToBeChecked is set in the same branch.
		if (locatorToBeChecked != null) {
			String reason = "\n\tAttribute " + attributeToBeChecked + 
					" is not allowed in any of the " +
					RpuAdditionSubElementName.NewRpu.getValue() + " elements when the" +
					"\n\t" + ExplicitReplacementSubElementName.RpuAddition.getValue() +
					" element contains an " + RpuAdditionSubElementName.OldRpu2.getValue() +
					" element.";
			
			errorUnexpectedAttribute(RpuAdditionValidator.class, mName, 
			                         ExplicitReplacementSubElementName.RpuAddition.getValue(),
			                         RpuAdditionSubElementName.NewRpu.getValue(),
			                         attributeToBeChecked,
			                         reason, 
			                         locatorToBeChecked);
		}
		
	}
	
	
	/**
	 * The <code>NewRpu</code> element in <code>anRpuAddition</code> is controlled
	 * against the rules:
	 * <ul>
	 *   <li>only one <code>NewRpu</code> element is allowed.</li>
	 *   <li>the attributes CreateOnlyIfNotExisting and ReverseRelations must not be present.</li>
	 *   <li>if OldRpu2 exists the attribute OneLegged must not be present.</li>
	 * </ul>
	 */
	private static void validateA_ModifyExistingElement(RpuAddition anRpuAddition)
		throws IllegalAttributeValueException, UnexpectedElementException, UnexpectedAttributeException {
		
		final String mName = "validateA_ModifyExistingElement(RpuAddition anRpuAddition, Locator aLocator)";

		if (Trace.valid(RpuAdditionValidator.class, 20)) {
			Trace.debug(RpuAdditionValidator.class, 20, mName, 
					"anRpuAddition: " + anRpuAddition);
		}
		
		/*
		 * Attribute RpLabel in OldRpu2 must differ from the one in OldRpu
		 */
		OldRpu2 rpu2 = anRpuAddition.getOldRpu2();

		// In a modifyExisting element OldRpu2 is optional, so the label comparison only runs when
		// it is present.
		if (rpu2 != null) {
			final String rplabelRpu2 = rpu2.getRpLabel();
			
			// String.equals is case-sensitive, so labels that differ only in case are accepted.
			// This call needs the OldRpu2 label and the OldRpu to be non-null.
			if (rplabelRpu2.equals(anRpuAddition.getOldRpu().getRpLabel())) {
				String reason = "\n\tThe value of attribute " + OldRpu2_AttributeName.RpLabel.getValue() +
								" in the " + RpuAdditionSubElementName.OldRpu2.getValue() +
								"\n\telement is not allowed to be equal to the value in the " + 
								RpuAdditionSubElementName.OldRpu.getValue() + " element (within an " +
								ExplicitReplacementSubElementName.RpuAddition.getValue() + " element).";
				errorIllegalAttributeValue(RpuAdditionValidator.class, "validateA_CreateUsingTwoOldElement(RpuAddition anRpuAddition)", 
										   RpuAdditionSubElementName.OldRpu2.getValue(),
				                           OldRpu2_AttributeName.RpLabel.getValue(),
				                           rplabelRpu2,
				                           reason, 
				                           rpu2.getLocatorData());
			}
			
		}
		
		/*
		 * There should be only one NewRpu element if ModifyExisting is present
		 */
		NewRpu nru = null;
		Vector newRpus = anRpuAddition.getNewRpus();
		
		if (newRpus.size() > 1) {
			// More than one NewRpu 
			// The second NewRpu used when reporting where the problem is.
			String reason = "\n\tOnly one " + RpuAdditionSubElementName.NewRpu.getValue() +
							" element is allowed when the " +
							ExplicitReplacementSubElementName.RpuAddition.getValue() + 
			                " element contains attribute " + RpuAdditionAttributeName.ModifyExisting.getValue() + ".";
			// The second NewRpu (index 1) is given as the location, because that is the first
			// element beyond the single one allowed.
			errorUnexpectedElement(UnexpectedElementReason.MoreElementsThanExpected,
								   RpuAdditionValidator.class,
			                       "validateA_ModifyExistingElement(RpuAddition anRpuAddition)", 
			                       ExplicitReplacementSubElementName.RpuAddition.getValue(),
			                       RpuAdditionSubElementName.NewRpu.getValue(),
			                       reason,
			                       ((NewRpu)newRpus.elementAt(1)).getLocatorData());
		}
		// This needs at least one NewRpu; an empty vector makes elementAt(0) throw
		// ArrayIndexOutOfBoundsException. Only the first NewRpu gets the attribute checks below.
		nru = (NewRpu)newRpus.elementAt(0);
				
		if (nru.getReverseRelations() != null) {
			// ReverseRelations in NewRpu must not be present when ModifyExisting exists
			String reason = "\n\tAttribute " + NewRpuAttributeName.ReverseRelations.getValue() +
							" is not allowed in the " +
							RpuAdditionSubElementName.NewRpu.getValue() + 
							" element when the" + 
							"\n\t" + ExplicitReplacementSubElementName.RpuAddition.getValue() +
							" element contains attribute " +
							RpuAdditionAttributeName.ModifyExisting.getValue() + ".";
			
			errorUnexpectedAttribute(RpuAdditionValidator.class, "validateA_ModifyExistingElement(RpuAddition anRpuAddition)", 
			                         ExplicitReplacementSubElementName.RpuAddition.getValue(),
			                         RpuAdditionSubElementName.NewRpu.getValue(),
			                         NewRpuAttributeName.ReverseRelations.getValue(),
			                         reason, 
			                         nru.getLocatorData());
		}
		if (nru.getCreateOnlyIfNotExisting()!= null) {
			// CreateOnlyIfNotExisting in NewRpu must not be present when ModifyExisting exists
			String reason = "\n\tAttribute " + NewRpuAttributeName.CreateOnlyIfNotExisting.getValue() +
							" is not allowed in the " +
							RpuAdditionSubElementName.NewRpu.getValue() +
							" element when the" + 
							"\n\t" + ExplicitReplacementSubElementName.RpuAddition.getValue() +
							" element contains attribute " +
							RpuAdditionAttributeName.ModifyExisting.getValue() + ".";
			
			errorUnexpectedAttribute(RpuAdditionValidator.class, "validateA_ModifyExistingElement(RpuAddition anRpuAddition)", 
			                         ExplicitReplacementSubElementName.RpuAddition.getValue(),
			                         RpuAdditionSubElementName.NewRpu.getValue(),
			                         NewRpuAttributeName.CreateOnlyIfNotExisting.getValue(),
			                         reason, 
			                         nru.getLocatorData());
		}
	
		// OneLegged is rejected only together with an OldRpu2, while ReverseRelations and
		// CreateOnlyIfNotExisting are rejected whenever modifyExisting is present.
		if (rpu2 != null) {
			if (nru.getOneLegged() != null) {
				// OneLegged in NewRpu must not be present when oldRpu2 exists
				String reason = "\n\tAttribute " + NewRpuAttributeName.OneLegged.getValue() +
								" is not allowed in the " +
								RpuAdditionSubElementName.NewRpu.getValue() +
								" element when the" +
								"\n\t" + ExplicitReplacementSubElementName.RpuAddition.getValue() +
								" element contains an " +
								RpuAdditionSubElementName.OldRpu2.getValue() +
								" element."; 
	
				errorUnexpectedAttribute(RpuAdditionValidator.class, "validateA_ModifyExistingElement(RpuAddition anRpuAddition)", 
				                         ExplicitReplacementSubElementName.RpuAddition.getValue(),
				                         RpuAdditionSubElementName.NewRpu.getValue(),
				                         NewRpuAttributeName.OneLegged.getValue(),
				                         reason, 
				                         nru.getLocatorData());
			}
		}
    }
    
     /**
	  * Old Rpu with attribute ModifyExisting is only allowed to exist once in an 
	  * <code>ExplicitReplacement</code>.
	  *
	  */
	private static void validateThatOldRpusAreUniqueInRpuAdditions(Vector anRpuAdditions) 
		throws IllegalAttributeValueException {
				
		final String mName = "validateThatOldRpusAreUniqueInRpuAdditions(Vector anRpuAdditions)";
		
		if (Trace.valid(RpuAdditionValidator.class, 20)) {
			Trace.debug(RpuAdditionValidator.class, 20, mName, 
					"anRpuAdditions: " + anRpuAdditions);
		}
		
		HashSet hs = new HashSet();
		boolean ok = true;
		OldRpu rpu = null;
		Locator locator = null;
		for (Iterator iter = anRpuAdditions.iterator(); iter.hasNext();) {
			rpu = ((RpuAddition) iter.next()).getOldRpu();
			// HashSet.add returns false when the RpLabel is already in the set, so the loop stops
			// at the second holder of a label. With labels A, B, A the third OldRpu is reported.
			ok = hs.add(rpu.getRpLabel());
			if (!ok) {
				locator = rpu.getLocatorData();
				break;
			}				
		}
		
		// The locator is only set on a duplicate, so a non-null locator is the signal that a
		// repeated RpLabel was found.
		if (locator != null) {
			// RpLabel of the OldRpu has already been used.
			String reason = "\n\tThe " + RpuAdditionSubElementName.OldRpu.getValue() + 
			                " element must be unique among the " + 
			                ExplicitReplacementSubElementName.RpuAddition.getValue() +
			                " elements that contains attribute " + 
			                RpuAdditionAttributeName.ModifyExisting.getValue() + ".";
			String theRplabel = "TheOldRpu 'null'";
			// When a duplicate was found, rpu is the OldRpu that repeated the label, so its
			// RpLabel is the value reported.
			if (rpu != null) {
				theRplabel = rpu.getRpLabel();
			}
	 		errorIllegalAttributeValue(RpuAdditionValidator.class, mName, 
                                       RpuAdditionSubElementName.OldRpu.getValue(),
                                       OldRpuAttributeName.RpLabel.getValue(),
                                       theRplabel,
                                       reason, 
                                       locator);
		}
	}
	
}
