/*
 * Checks a parsed PiuTypeLoadListDataAddition for content that is required only under conditions.
 * The public validate runs two private checks in a fixed order. The first requires a
 * RepertoireName attribute or a PiuTypeRef element on the addition. The second requires every
 * PiuTypeLoadList it holds to name at least one PiuTypeRef or LoadModuleRef. Each failure goes to
 * an error helper inherited from Validator, together with the element and attribute names and the
 * Locator of the node at fault.
 */
package se.elnolia.cello.upgradepackage.parser.dom.explicitaddition;

import java.util.Iterator;

import se.elnolia.cello.upgradepackage.parser.MandatoryElementIsMissingException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.AttributeOrElementMissingException;
import se.elnolia.cello.upgradepackage.parser.dom.Validator;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeLoadList;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.PiuTypeLoadListSubElementName;
import se.elnolia.cello.upgradepackage.parser.dom.repertoire.RepertoireSubElementName;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * All members are static and no fields are kept, so calls share no state between validations.
 */
public class PiuTypeLoadListDataAdditionValidator extends Validator {

    /**
     * Validates the given aPiuTypeLoadListDataAddition
     * 
     * @param aPiuTypeLoadListDataAddition
     *            a <code>PiuTypeLoadListDataAddition</code>.
     * @exception ValidateException
     *                if an error occurs
     */
    public static void validate(PiuTypeLoadListDataAddition aPiuTypeLoadListDataAddition) throws ValidateException {

        // The Trace.valid guard skips building the debug string, which calls toString on the
        // argument, when level 20 tracing is off.
        if (Trace.valid(PiuTypeLoadListDataAdditionValidator.class, 20)) {
            Trace.debug(PiuTypeLoadListDataAdditionValidator.class, 20, "validate(PiuTypeLoadListDataAddition aPiuTypeLoadListDataAddition)", "aPiuTypeLoadListDataAddition: " + aPiuTypeLoadListDataAddition);
        }

        // The attribute-or-element check on the whole addition runs before the per-list check.
        validateConditionallyMandatoryAttributeAndElement(aPiuTypeLoadListDataAddition);
        validateConditionallyMandatoryElementsInPiuTypeLoadLists(aPiuTypeLoadListDataAddition);
    }

    /**
     * Validates that "RepertoireName" attribute exists,
     * or one "PiuTypeRef" element exists.
     *
     * @param aPiuTypeLoadListDataAddition
     *            a <code>PiuTypeLoadListDataAddition</code>.
     * @exception AttributeOrElementMissingException
     *                if an error occurs
     */
    private static void validateConditionallyMandatoryAttributeAndElement(PiuTypeLoadListDataAddition aPiuTypeLoadListDataAddition) throws AttributeOrElementMissingException {

        if (Trace.valid(PiuTypeLoadListDataAdditionValidator.class, 20)) {
            Trace.debug(PiuTypeLoadListDataAdditionValidator.class, 20, "validateConditionallyMandatoryAttributeAndElement(PiuTypeLoadListDataAddition aPiuTypeLoadListDataAddition)", "aPiuTypeLoadListDataAddition: " + aPiuTypeLoadListDataAddition);
        }

        // Only the case where both are null fails, so RepertoireName set with PiuTypeRef null
        // passes; only null is tested, so any non-null name counts as present.
        if (aPiuTypeLoadListDataAddition.getRepertoireName() == null && aPiuTypeLoadListDataAddition.getPiuTypeRef() == null) {
            // The Locator of the addition itself is passed, so the reported position is the
            // addition element rather than any child.
            errorAttributeOrElementMissing(PiuTypeLoadListDataAdditionValidator.class, "validateConditionallyMandatoryAttributeAndElement(PiuTypeLoadListDataAddition aPiuTypeLoadListDataAddition)", ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition.getValue(), PiuTypeLoadListDataAdditionAttributeName.RepertoireName.getValue(), PiuTypeLoadListDataAdditionSubElementName.PiuTypeRef
                    .getValue(), aPiuTypeLoadListDataAddition.getLocatorData());
        }
    }

    /**
     * Validates that at least one "PiuTypeRef" element or
     * one "LoadModuleRef" element exists for each
     * PiuTypeLoadList element.
     *
     * @param aPiuTypeLoadListDataAddition
     *            a <code>PiuTypeLoadListDataAddition</code>.
     * @exception MandatoryElementIsMissingException
     *                if an error occurs
     */
    private static void validateConditionallyMandatoryElementsInPiuTypeLoadLists(PiuTypeLoadListDataAddition aPiuTypeLoadListDataAddition) throws MandatoryElementIsMissingException {

        if (Trace.valid(PiuTypeLoadListDataAdditionValidator.class, 20)) {
            Trace.debug(PiuTypeLoadListDataAdditionValidator.class, 20, "validateConditionallyMandatoryElementsInPiuTypeLoadLists(PiuTypeLoadListDataAddition aPiuTypeLoadListDataAddition)", "aPiuTypeLoadListDataAddition: " + aPiuTypeLoadListDataAddition);
        }

        PiuTypeLoadList tPiuTypeLoadList = null;
        String tMessage = null;
                // An empty list collection means the loop body never runs and this check passes;
                // the collection itself must not be null.
                for (Iterator tPiuTypeLoadLists = aPiuTypeLoadListDataAddition.getPiuTypeLoadLists().iterator(); tPiuTypeLoadLists.hasNext(); ) {
                    // The raw Iterator needs this cast, which assumes every entry is a
                    // PiuTypeLoadList.
                    tPiuTypeLoadList = (PiuTypeLoadList)tPiuTypeLoadLists.next();
                // Either reference kind is enough, e.g. a list with one LoadModuleRef and no
                // PiuTypeRef passes; both collections must be non-null for isEmpty to be called.
                if (tPiuTypeLoadList.getPiuTypeRefs().isEmpty() && tPiuTypeLoadList.getLoadModuleRefs().isEmpty()) {
                    // The message starts with a newline and tab ahead of the sentence naming the
                    // two allowed element kinds.
                    tMessage = "\n\tAt least one " + PiuTypeLoadListSubElementName.PiuTypeRef.getValue() + " element or one " + PiuTypeLoadListSubElementName.LoadModuleRef.getValue() + " element must be present.";
                    // Here the Locator of the individual PiuTypeLoadList is passed, so the report
                    // points at the list with no references instead of the enclosing addition.
                    errorElementIsMissing(PiuTypeLoadListDataAdditionValidator.class, "validateConditionallyMandatoryElementsInPiuTypeLoadLists(PiuTypeLoadListDataAddition aPiuTypeLoadListDataAddition)", ExplicitAdditionSubElementName.PiuTypeLoadListDataAddition.getValue(), RepertoireSubElementName.PiuTypeLoadList.getValue(), PiuTypeLoadListSubElementName.PiuTypeRef.getValue(),
                            PiuTypeLoadListSubElementName.LoadModuleRef.getValue(), tMessage, tPiuTypeLoadList.getLocatorData());
                }
            }
    }
   
}
