package se.elnolia.cello.upgradepackage.parser.control.transform;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.ExplicitReplacement;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.NewRpu;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.NewRpuAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.RpuAddition;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.RpuAdditionAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Value;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Specifies how to handle transformation of ExplicitReplacement instances values
 * with attributes specified in the Upgrade Control File
 */
public class ExplicitReplacementTransformer {

	/** The UCF element path used for the implementation of this class. */
	public static final String RpuAdditionPath = "UpgradePackage/ExplicitReplacement/RpuAddition";
	/** The UCF element path used for the implementation of this class. */
	public static final String NewRpuPath = "UpgradePackage/ExplicitReplacement/RpuAddition/NewRpu";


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
		// RpuAdditionPath is a prefix of NewRpuPath, but equals compares whole strings. A NewRpu
		// path therefore never reaches the RpuAddition handler, whatever the order of these
		// checks.
		if(aTransformValueElement.getElementPath().equals(RpuAdditionPath)) {
			transformRpuAdditionAttribute(aTransformValueElement, aDOUP);
		} else if (aTransformValueElement.getElementPath().equals(NewRpuPath)) {
			transformNewRpuAttribute(aTransformValueElement, aDOUP);
		} else {
			Trace.info(this.getClass(), "execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
					"Unexpected element path has been specified which is ignored" + "\n\tUCF Element path: " + aTransformValueElement.getElementPath() + "\n\tUCF Attribute name: "
							+ aTransformValueElement.getAttributeName() + "\n\tUCF From value: " + aTransformValueElement.getFrom() + "\n\tUCF To value: " + aTransformValueElement.getTo());
		}
	}




	/**
	 * Transforms the RpuAddition instances attribute modifyExisting.
	 * DOUP RpuAddition will be transformed if modifyExisting is equal
	 * to the UCF value in the aTransformValueElement.from
	 *
	 * @param aTransformValueElement The Value element containing new and old values for the attribute specified in the UCF.
	 * @param aDOUP The uptodate DOUP object to be transformed.
     * @throws TransformException
     */
	private void transformRpuAdditionAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"transformPiuTypeLoadListDataAdditionAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
					"aTransformValueElement: " + aTransformValueElement + "\n\taDOUP: " + aDOUP);
		}
		RpuAddition rpuAddition = null;
		Iterator iterator = getRpuAdditions(aDOUP).iterator();
		while (iterator.hasNext()) {
			rpuAddition = (RpuAddition) iterator.next();
			// The attribute name is checked inside the loop. An unknown name is logged once per
			// RpuAddition, and never when there are none.
			if (aTransformValueElement.getAttributeName().equals(RpuAdditionAttributeName.ModifyExisting.getValue())) {
				// modifyExisting is changed only when its current value equals the UCF from value.
				// A null current value never matches.
				if (rpuAddition.getModifyExisting() != null &&
				rpuAddition.getModifyExisting().equals(aTransformValueElement.getFrom())) {
					rpuAddition.setModifyExisting(aTransformValueElement.getTo());
				}
			} else {
				Trace.info(this.getClass(),
						"transformPiuTypeLoadListDataAdditionAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
						"Unexpected attribute (ignored)" + "\n\tElement path: " + aTransformValueElement.getElementPath() + "\n\tAttribute name: " + aTransformValueElement.getAttributeName()
								+ "\n\tFrom value: " + aTransformValueElement.getFrom() + "\n\tTo value: " + aTransformValueElement.getTo());
			}
		}
	}

    /**
     * Gets the RpuAddition instances in the aDOUP.
     *
     * @param aDOUP The DocumentObjectUpgradePackage from which a node collection is to be extracted.
     * @return The collection of RpuAddition instances found for the current version of the DOUP instance.
     * @throws TransformException
     */
	private Collection getRpuAdditions(DocumentObjectUpgradePackage aDOUP) throws TransformException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getRpuAdditions(DocumentObjectUpgradePackage aDOUP)" + "aDOUP: " + aDOUP);
		}
		// RpuAdditions from every ExplicitReplacement are gathered into one list. The list is
		// empty when the DOUP has none.
		Iterator explicitReplacement = aDOUP.getExplicitReplacement().iterator();
		Collection rpuAdditons = new LinkedList();
		ExplicitReplacement explicitAddition = null;
		while (explicitReplacement.hasNext()) {
			explicitAddition = (ExplicitReplacement) explicitReplacement.next();
			rpuAdditons.addAll(explicitAddition.getRpuAdditions());
		}
		return rpuAdditons;
	}

	/**
	 * Transforms the NewRpu instances attribute named in the aTransformValueElement.
	 * DOUP NewRpu will be transformed if that attribute is equal
	 * to the UCF value in the aTransformValueElement.from
	 *
	 * @param aTransformValueElement The Value element containing new and old values for the attribute specified in the UCF.
	 * @param aDOUP The uptodate DOUP object to be transformed.
	 * @throws TransformException
	 */
	private void transformNewRpuAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"transformNewRpuAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
					"aTransformValueElement: " + aTransformValueElement + "\n\taDOUP: " + aDOUP);
		}
		NewRpu newRpu = null;
		// The NewRpus come from the RpuAdditions of all ExplicitReplacements, so one Value changes
		// every matching NewRpu in the package.
		Iterator iterator = getNewRpus(aDOUP).iterator();
		while (iterator.hasNext()) {
			newRpu = (NewRpu) iterator.next();
			// The six attribute names are tried in a fixed order and the first match wins. Each
			// attribute is changed only when its current value is non-null and equals the UCF from
			// value.
			if (aTransformValueElement.getAttributeName().equals(NewRpuAttributeName.ReverseRelations.getValue())) {
				if (newRpu.getReverseRelations() != null &&
						newRpu.getReverseRelations().equals(aTransformValueElement.getFrom())) {
					newRpu.setReverseRelations(aTransformValueElement.getTo());
				}
			} else if (aTransformValueElement.getAttributeName().equals(NewRpuAttributeName.Normalisation.getValue())) {
				if (newRpu.getNormalisation() != null &&
						newRpu.getNormalisation().equals(aTransformValueElement.getFrom())) {
					newRpu.setNormalisation(aTransformValueElement.getTo());
				}
			} else if (aTransformValueElement.getAttributeName().equals(NewRpuAttributeName.Replication.getValue())) {
				if (newRpu.getReplication() != null &&
						newRpu.getReplication().equals(aTransformValueElement.getFrom())) {
					newRpu.setReplication(aTransformValueElement.getTo());
				}
			} else if (aTransformValueElement.getAttributeName().equals(NewRpuAttributeName.SwitchOver.getValue())) {
				if (newRpu.getSwitchOver() != null &&
						newRpu.getSwitchOver().equals(aTransformValueElement.getFrom())) {
					newRpu.setSwitchOver(aTransformValueElement.getTo());
				}
			} else if (aTransformValueElement.getAttributeName().equals(NewRpuAttributeName.OneLegged.getValue())) {
				if (newRpu.getOneLegged() != null &&
						newRpu.getOneLegged().equals(aTransformValueElement.getFrom())) {
					newRpu.setOneLegged(aTransformValueElement.getTo());
				}
			}else if (aTransformValueElement.getAttributeName().equals(NewRpuAttributeName.CreateOnlyIfNotExisting.getValue())) {
				if (newRpu.getCreateOnlyIfNotExisting() != null &&
						newRpu.getCreateOnlyIfNotExisting().equals(aTransformValueElement.getFrom())) {
					newRpu.setCreateOnlyIfNotExisting(aTransformValueElement.getTo());
				}
			} else {
				// This branch sits inside the loop, so an unknown attribute is logged once per
				// NewRpu and not at all when there are no NewRpus.
				Trace.info(this.getClass(),
						"transformNewRpuAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
						"Unexpected attribute (ignored)" + "\n\tElement path: " + aTransformValueElement.getElementPath() + "\n\tAttribute name: " + aTransformValueElement.getAttributeName()
								+ "\n\tFrom value: " + aTransformValueElement.getFrom() + "\n\tTo value: " + aTransformValueElement.getTo());
			}
		}
	}

	/**
	 * Gets the NewRpu instances in the aDOUP.
	 *
	 * @param aDOUP The DocumentObjectUpgradePackage from which a node collection is to be extracted.
	 * @return The collection of NewRpu instances found for the current version of the DOUP instance.
	 * @throws TransformException
	 */
	private Collection getNewRpus(DocumentObjectUpgradePackage aDOUP) throws TransformException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getRpuAdditions(DocumentObjectUpgradePackage aDOUP)" + "aDOUP: " + aDOUP);
		}
		// The RpuAdditions are collected again here rather than reused, so the trace of that
		// lookup also appears for every NewRpu transform.
		Iterator rpuAdditons = getRpuAdditions(aDOUP).iterator();
		Collection newRpus = new LinkedList();
		RpuAddition rpuAdditon = null;
		while (rpuAdditons.hasNext()) {
			rpuAdditon = (RpuAddition) rpuAdditons.next();
			newRpus.addAll(rpuAdditon.getNewRpus());
		}
		return newRpus;
	}

}
