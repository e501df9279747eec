package se.elnolia.cello.upgradepackage.parser.control.transform;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.InstallSequence;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.InstallStep;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.PreUpgradeSu;
import se.elnolia.cello.upgradepackage.parser.dom.installsequence.PreUpgradeSuAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Value;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Specifies how to handle transformation of InstallSequence instances values
 * with attributes specified in the Upgrade Control File
 */
public class InstallSequenceTransformer {

	/** The UCF element path used for the implementation of this class. */
	public static final String PreUpgradeSuPath = "UpgradePackage/InstallSequence/InstallStep/PreUpgradeSu";


	/**
	 *
	 * @param aTransformValueElement The Value element containing element and attribute information for the transformation.
	 * @param aDOUP The uptodate DOUp representation to be transformed.
     * @throws TransformException
     */
	public void execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException {
		// The level 20 check stops the debug string from being built when that trace level is off.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)" + "aTransformValueElement: " + aTransformValueElement + "\n\taDOUP: " + aDOUP);
		}
		// The path must match exactly. Any other path is logged at info level and ignored, and no
		// exception is thrown.
		if(aTransformValueElement.getElementPath().equals(PreUpgradeSuPath)) {
			transformPreUpgradeSuPathAttribute(aTransformValueElement, aDOUP);
		} else {
			Trace.info(this.getClass(), "execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
					"Unexpected element path has been specified which is ignored" + "\n\tUCF Element path: " + aTransformValueElement.getElementPath() + "\n\tUCF Attribute name: "
							+ aTransformValueElement.getAttributeName() + "\n\tUCF From value: " + aTransformValueElement.getFrom() + "\n\tUCF To value: " + aTransformValueElement.getTo());
		}
	}




	/**
	 * Transforms the PreUpgradeSu instances attribute forcedPreUpgrade or phase.
	 * DOUP PreUpgradeSu will be transformed if that attribute is equal
	 * to the UCF value in the aTransformValueElement.from
	 *
	 * @param aTransformValueElement The Value element containing new and old values for the attribute specified in the UCF.
	 * @param aDOUP The uptodate DOUP object to be transformed.
     * @throws TransformException
     */
	private void transformPreUpgradeSuPathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"transformPreUpgradeSuPathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
					"aTransformValueElement: " + aTransformValueElement + "\n\taDOUP: " + aDOUP);
		}
		PreUpgradeSu preUpgradeSu = null;
		Iterator iterator = getPreUpgradeSus(aDOUP).iterator();
		while (iterator.hasNext()) {
			preUpgradeSu = (PreUpgradeSu) iterator.next();
			// The attribute name is checked inside the loop. An unknown name is logged once per
			// PreUpgradeSu, and never when there are none.
			if (aTransformValueElement.getAttributeName().equals(PreUpgradeSuAttributeName.ForcedPreUpgrade.getValue())) {
				// A value is changed only when its current value is non-null and equals the UCF
				// from value.
				if (preUpgradeSu.getForcedPreUpgrade() != null &&
						preUpgradeSu.getForcedPreUpgrade().equals(aTransformValueElement.getFrom())) {
					preUpgradeSu.setForcedPreUpgrade(aTransformValueElement.getTo());
				}
			} else if (aTransformValueElement.getAttributeName().equals(PreUpgradeSuAttributeName.Phase.getValue())) {
				// Phase is matched on its string form, so the from value must equal what
				// getPhaseAsString() returns. The to value is passed to setPhase unchanged.
				if (preUpgradeSu.getPhaseAsString() != null &&
						preUpgradeSu.getPhaseAsString().equals(aTransformValueElement.getFrom())) {
					preUpgradeSu.setPhase(aTransformValueElement.getTo());
				}
			} else {
				Trace.info(this.getClass(),
						"transformPreUpgradeSuPathAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
						"Unexpected attribute (ignored)" + "\n\tElement path: " + aTransformValueElement.getElementPath() + "\n\tAttribute name: " + aTransformValueElement.getAttributeName() +
						"\n\tFrom value: " + aTransformValueElement.getFrom() + "\n\tTo value: " + aTransformValueElement.getTo());
			}
		}
	}

	/**
	 * Gets the PreUpgradeSu instances in the aDOUP.
	 *
	 * @param aDOUP The DocumentObjectUpgradePackage from which a node collection is to be extracted.
	 * @return The collection of PreUpgradeSu instances found for the current version of the DOUP instance.
	 * @throws TransformException
	 */
	private Collection getPreUpgradeSus(DocumentObjectUpgradePackage aDOUP) throws TransformException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getPreUpgradeSus(DocumentObjectUpgradePackage aDOUP)" + "aDOUP: " + aDOUP);
		}
		// Every install step of every InstallSequence is visited, and each step adds at most one
		// PreUpgradeSu.
		Iterator installSequences = aDOUP.getInstallSequences().iterator();
		Collection preUpgradeSus = new LinkedList();
		InstallSequence installSequence = null;
		InstallStep installStep = null;
		Iterator installSteps = null;
		while (installSequences.hasNext()) {
			installSequence = (InstallSequence) installSequences.next();
			installSteps = installSequence.getInstallSteps().iterator();
			while (installSteps.hasNext()) {
				installStep = (InstallStep) installSteps.next();
				// Steps without a PreUpgradeSu are skipped, so the transform loop never receives a
				// null element.
				if(installStep.getPreUpgradeSu() != null) {
					preUpgradeSus.add(installStep.getPreUpgradeSu());
				}
			}
		}
		return preUpgradeSus;
	}

}
