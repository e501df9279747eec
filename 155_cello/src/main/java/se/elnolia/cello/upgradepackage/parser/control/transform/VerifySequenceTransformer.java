package se.elnolia.cello.upgradepackage.parser.control.transform;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.PreUpgradeSu;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.PreUpgradeSuAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Value;
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifySequence;
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifyStep;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Transforms Verify Sequence SU element(s) which is targeted.
 */
public class VerifySequenceTransformer {

    /**
     * Defines the path to the attributes UpgradePackage/VerifySequence/VerifyStep/PreUpgradeSu/ForcedPreUpgrade and
     * Phase which is to be modified
     */
    public final static String PreUpgradeSuPath = "UpgradePackage/VerifySequence/VerifyStep/PreUpgradeSu";

    /**
     * Transforms PreUpgradeSu children of VerifySequence.VerifyStep elements.
     * @param aTransformValueElement is the elements from the UCF script which represents an attribute and its value to
     *            be changed
     * @param aDOUP is the UpgradePackage which is targeted for modification
     * @throws TransformException is thrown if any type of exceptional execution happened
     */
    public void execute(Value aTransformValueElement,
                        DocumentObjectUpgradePackage aDOUP) throws TransformException {

        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, new StringBuffer()
                            .append("execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)")
                            .append("aTransformValueElement: ").append(aTransformValueElement).append("\n")
                            .append("\t").append("aDOUP: ").append(aDOUP).toString());
        }
        // Only this exact path is handled. Any other path is traced at info level and ignored, so
        // an unmatched script entry never aborts the run.
        if (aTransformValueElement.getElementPath().equals(PreUpgradeSuPath)) {

            transformPreUpgradeSuPathAttribute(aTransformValueElement, aDOUP);

        } else {
            Trace.info(this.getClass(),
                       "execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
                       new StringBuffer().append("Unexpected element path has been specified which is ignored")
                                       .append("\n").append("\t").append("UCF Element path: ")
                                       .append(aTransformValueElement.getElementPath()).append("\n").append("\t")
                                       .append("UCF Attribute name: ")
                                       .append(aTransformValueElement.getAttributeName()).append("\n").append("\t")
                                       .append("UCF From value: ").append(aTransformValueElement.getFrom()).append("\n")
                                       .append("\t").append("UCF To value: ").append(aTransformValueElement.getTo())
                                       .toString());
        }
    }

    /**
     * Transforms the value for an attribute in one or all PreUpgradeSu children of VerifySequence.VerifyStep
     * elements
     */
    private void transformPreUpgradeSuPathAttribute(Value aTransformValueElement,
                                                    DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, "transformPreUpgradeSuPathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
                        new StringBuffer().append("aTransformValueElement: ").append(aTransformValueElement).append("\n").append("\t").append("aDOUP: ").append(aDOUP).toString());
        }

        // get all the PreUpgradeSu elements...
        Collection allOfThem = getPreUpgradeSus(aDOUP);
        Iterator aPreUpgradeSuToChange = null;

        // For every allOfThem perform the change (of the value)
        // on the attribute...
        aPreUpgradeSuToChange = allOfThem.iterator();

        while (aPreUpgradeSuToChange.hasNext()) {

            PreUpgradeSu aPreUpgradeSu = (PreUpgradeSu)aPreUpgradeSuToChange.next();

            // Two attributes are supported, ForcedPreUpgrade and Phase. Any other name is traced
            // once per PreUpgradeSu found, and nothing is traced if there are none.
            if (aTransformValueElement.getAttributeName().equals(PreUpgradeSuAttributeName.ForcedPreUpgrade.getValue())) {

                // check expected and existing value
                if (aPreUpgradeSu.getForcedPreUpgrade() != null && aPreUpgradeSu.getForcedPreUpgrade().equals(aTransformValueElement.getFrom())) {
                    // The value is changed only when the current ForcedPreUpgrade equals From
                    // exactly. A null current value is skipped, so it is never overwritten.
                    aPreUpgradeSu.setForcedPreUpgrade(aTransformValueElement.getTo());
                }

            } else if (aTransformValueElement.getAttributeName().equals(PreUpgradeSuAttributeName.Phase.getValue())) {

                // check expected and existing value
                if (aPreUpgradeSu.getPhaseAsString() != null && aPreUpgradeSu.getPhaseAsString().equals(aTransformValueElement.getFrom())) {
                    // Phase is compared through its string form but set from the To string. A
                    // PreUpgradeSu whose phase string is null or differs from From keeps its
                    // phase.
                    aPreUpgradeSu.setPhase(aTransformValueElement.getTo());
                }

            } else {
                Trace.info(this.getClass(),
                           "transformPreUpgradeSuPathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
                           new StringBuffer().append("Unexpected attribute (ignored)").append("\n").append("\t").append("Element path: ").append(aTransformValueElement.getElementPath())
                           .append("\n").append("\t").append("Attribute name: ").append(aTransformValueElement.getAttributeName()).append("\n").append("\t")
                           .append("From value: ").append(aTransformValueElement.getFrom()).append("\n").append("\t").append("To value: ").append(aTransformValueElement.getTo()).toString());
            }
        }
    }

    /**
     * Gets all PreUpgradeSu children of VerifySequence.VerifyStep elements
     * @param aDOUP is the DOM in which to search
     * @return the set of PreUpgradeSu children found or an empty collection if none could be found
     */
    private Collection getPreUpgradeSus(DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, new StringBuffer()
                            .append("getPreUpgradeSus(DocumentObjectUpgradePackage aDOUP)").append("aDOUP: ")
                            .append(aDOUP).toString());
        }

        // Unlike the upgrade window lookup, there is no null check here. getVerifySequences() must
        // return a collection, possibly empty.
        Iterator checks = aDOUP.getVerifySequences().iterator();
        VerifyStep aVerifyStep = null;
        VerifySequence aVerifySequence = null;
        Collection allVerifySteps = new LinkedList();

        while (checks.hasNext()) {
            aVerifySequence = (VerifySequence)checks.next();

            Iterator anotherOne = aVerifySequence.getVerifySteps().iterator();

            while (anotherOne.hasNext()) {

                aVerifyStep = (VerifyStep)anotherOne.next();
                // Steps without a PreUpgradeSu are skipped, so the caller never receives null
                // elements.
                if (aVerifyStep.getPreUpgradeSu() != null) {
                    allVerifySteps.add(aVerifyStep.getPreUpgradeSu());
                }
            }
        }

        // This holds PreUpgradeSu elements, one per VerifyStep that has one, in sequence order and
        // then step order.
        return allVerifySteps;
    }
}
