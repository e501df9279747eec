package se.elnolia.cello.upgradepackage.parser.control.transform;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.PreUpgradeSu;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.PreUpgradeSuAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Value;
import se.elnolia.cello.upgradepackage.parser.dom.verifysequence.VerifyStep;
import se.elnolia.cello.upgradepackage.parser.dom.verifyupgradesequence.VerifyUpgradeSequence;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Transforms Verify Upgrade Sequence SU element(s) which is targeted.
 */
public class VerifyUpgradeSequenceTransformer {

    /**
     * Defines the path to the attributes UpgradePackage/VerifyUpgradeSequence/VerifyStep/PreUpgradeSu/ForcedPreUpgrade and
     * Phase which is to be modified
     */
    public final static String PreUpgradeSuPath = "UpgradePackage/VerifyUpgradeSequence/VerifyStep/PreUpgradeSu";

    /**
     * Transforms PreUpgradeSu children of VerifyUpgradeSequence.VerifyStep elements.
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
        // Only this exact path is handled. The VerifySequence path belongs to a separate
        // transformer, so an entry for one sequence kind never touches the other.
        if (aTransformValueElement.getElementPath().equals(PreUpgradeSuPath)) {

            transformPreUpgradeSuPathAttribute(aTransformValueElement, aDOUP);

        } else {
            // An unknown path is only logged, so the remaining script entries are still applied.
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
     * Transforms the value for an attribute in one or all PreUpgradeSu children of VerifyUpgradeSequence.VerifyStep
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

            // ForcedPreUpgrade and Phase are the only supported attributes. An unsupported name is
            // traced once per PreUpgradeSu, so the number of trace lines grows with the document.
            if (aTransformValueElement.getAttributeName().equals(PreUpgradeSuAttributeName.ForcedPreUpgrade.getValue())) {

                // check expected and existing value
                if (aPreUpgradeSu.getForcedPreUpgrade() != null && aPreUpgradeSu.getForcedPreUpgrade().equals(aTransformValueElement.getFrom())) {
                    // This rewrites only when the existing ForcedPreUpgrade is non-null and equals
                    // From. All other values stay as they are.
                    aPreUpgradeSu.setForcedPreUpgrade(aTransformValueElement.getTo());
                }

            } else if (aTransformValueElement.getAttributeName().equals(PreUpgradeSuAttributeName.Phase.getValue())) {

                // check expected and existing value
                if (aPreUpgradeSu.getPhaseAsString() != null && aPreUpgradeSu.getPhaseAsString().equals(aTransformValueElement.getFrom())) {
                    // The comparison uses getPhaseAsString(), while setPhase receives the To
                    // string unchanged. A null phase string is never replaced.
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
     * Gets all PreUpgradeSu children of VerifyUpgradeSequence.VerifyStep elements
     * @param aDOUP is the DOM in which to search
     * @return the set of PreUpgradeSu children found or an empty collection if none could be found
     */
    private Collection getPreUpgradeSus(DocumentObjectUpgradePackage aDOUP) throws TransformException {
        if (Trace.valid(this.getClass(), 20)) {
            Trace.debug(this.getClass(), 20, new StringBuffer()
                            .append("getPreUpgradeSus(DocumentObjectUpgradePackage aDOUP)").append("aDOUP: ")
                            .append(aDOUP).toString());
        }

        // Only VerifyUpgradeSequences are read here, never VerifySequences.
        // getVerifyUpgradeSequences() is used without a null check, so it must return a
        // collection.
        Iterator checks = aDOUP.getVerifyUpgradeSequences().iterator();
        VerifyStep aVerifyStep = null;
        VerifyUpgradeSequence aVerifyUpgradeSequence = null;
        Collection allVerifySteps = new LinkedList();

        while (checks.hasNext()) {
            aVerifyUpgradeSequence = (VerifyUpgradeSequence)checks.next();

            Iterator anotherOne = aVerifyUpgradeSequence.getVerifySteps().iterator();

            while (anotherOne.hasNext()) {

                aVerifyStep = (VerifyStep)anotherOne.next();
                // A VerifyStep with no PreUpgradeSu contributes nothing, so every element returned
                // is non-null.
                if (aVerifyStep.getPreUpgradeSu() != null) {
                    allVerifySteps.add(aVerifyStep.getPreUpgradeSu());
                }
            }
        }

        // The list is newly built and holds PreUpgradeSu elements. It is empty when there are no
        // sequences or no step carries a PreUpgradeSu.
        return allVerifySteps;
    }
}
