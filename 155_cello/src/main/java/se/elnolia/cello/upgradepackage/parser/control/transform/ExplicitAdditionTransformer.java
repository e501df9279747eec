package se.elnolia.cello.upgradepackage.parser.control.transform;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.explicitaddition.ExplicitAddition;
import se.elnolia.cello.upgradepackage.parser.dom.explicitaddition.PiuTypeLoadListDataAddition;
import se.elnolia.cello.upgradepackage.parser.dom.explicitaddition.PiuTypeLoadListDataAdditionAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Value;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Specifies how to handle transformation of ExplicitAddition instances values
 * with attributes specified in the Upgrade Control File
 */
public class ExplicitAdditionTransformer {

	/** The UCF element path used for the implementation of this class. */
	public static final String PiuTypeLoadListDataAdditionPath = "UpgradePackage/ExplicitAddition/PiuTypeLoadListDataAddition";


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
		if (aTransformValueElement.getElementPath().equals(PiuTypeLoadListDataAdditionPath)) {
			transformPiuTypeLoadListDataAdditionAttribute(aTransformValueElement, aDOUP);
		} else {
			Trace.info(this.getClass(), "execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
					"Unexpected element path has been specified which is ignored" + "\n\tUCF Element path: " + aTransformValueElement.getElementPath() + "\n\tUCF Attribute name: "
							+ aTransformValueElement.getAttributeName() + "\n\tUCF From value: " + aTransformValueElement.getFrom() + "\n\tUCF To value: " + aTransformValueElement.getTo());
		}
	}

	/**
	 * Transforms the PiuTypeLoadListDataAddition instances attribute addDataInOldPiuTypeLoadLists.
	 * DOUP PiuTypeLoadListDataAddition will be transformed if addDataInOldPiuTypeLoadLists is equal
	 * to the UCF value in the aTransformValueElement.from
	 *
	 * @param aTransformValueElement The Value element containing new and old values for the attribute specified in the UCF.
	 * @param aDOUP The uptodate DOUP object to be transformed.
     * @throws TransformException
     */
	private void transformPiuTypeLoadListDataAdditionAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20,
					"transformPiuTypeLoadListDataAdditionAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
					"aTransformValueElement: " + aTransformValueElement + "\n\taDOUP: " + aDOUP);
		}
		PiuTypeLoadListDataAddition piuTypeLoadListDataAddition = null;
		// The list is rebuilt from the DOUP on every call, so it reflects the DOUP as it is now.
		Iterator iterator = getPiuTypeLoadListDataAdditions(aDOUP).iterator();
		while (iterator.hasNext()) {
			piuTypeLoadListDataAddition = (PiuTypeLoadListDataAddition) iterator.next();
			// The attribute name is checked inside the loop. An unknown name is logged once per
			// PiuTypeLoadListDataAddition, and never when there are none.
			if (aTransformValueElement.getAttributeName().equals(PiuTypeLoadListDataAdditionAttributeName.AddDataInOldPiuTypeLoadLists.getValue())) {
				// A value is changed only when its current value equals the UCF from value. A null
				// current value never matches, so a missing value cannot be filled in this way.
				if (null != piuTypeLoadListDataAddition.getAddDataInOldPiuTypeLoadLists()
						&& piuTypeLoadListDataAddition.getAddDataInOldPiuTypeLoadLists().equals(aTransformValueElement.getFrom())) 
				{
					piuTypeLoadListDataAddition.setAddDataInOldPiuTypeLoadLists(aTransformValueElement.getTo());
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
     * Gets the PiuTypeLoadListDataAdditions in the aDOUP.
     *
     * @param aDOUP The DocumentObjectUpgradePackage from which a node collection is to be extracted.
     * @return The collection of PiuTypeLoadListDataAddition instances found for the current version of the DOUP instance.
     * @throws TransformException
     */
	private Collection getPiuTypeLoadListDataAdditions(DocumentObjectUpgradePackage aDOUP) throws TransformException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getPiuTypeLoadListDataAdditions(DocumentObjectUpgradePackage aDOUP)" + "aDOUP: " + aDOUP);
		}
		// Additions from every ExplicitAddition are gathered into one list so the match covers all
		// of them. The list is empty when there are none.
		Iterator explicitAdditions = aDOUP.getExplicitAdditions().iterator();
		Collection piuTypeLoadListDataAdditions = new LinkedList();
		ExplicitAddition explicitAddition = null;
		while (explicitAdditions.hasNext()) {
			explicitAddition = (ExplicitAddition) explicitAdditions.next();
			piuTypeLoadListDataAdditions.addAll(explicitAddition.getPiuTypeLoadListDataAdditions());
		}
		return piuTypeLoadListDataAdditions;
	}

}
