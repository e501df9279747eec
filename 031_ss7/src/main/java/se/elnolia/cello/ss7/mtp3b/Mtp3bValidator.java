/*
 * Checks that guard MTP3b configuration changes. checkIfReservedByUser walks two levels below each
 * object that reserves the given MTP3b object. It throws as soon as it finds an SccpApLocal
 * reserved by anything other than an SccpEntitySet. checkAndGetReferenceAttribute reads a
 * reference attribute from an AttrList, type-checks it against a list of allowed classes and
 * consumes the entry. The two private helpers test whether an object has an Mtp3bSls child that
 * reports children.
 */
package se.elnolia.cello.ss7.mtp3b;

import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.ss7.sccp.SccpApLocalMo;
import se.elnolia.cello.transaction.Coordinator;

public class Mtp3bValidator {
	/**
	 * Every reserving object is scanned, not just the first. A null child iterator at either level
	 * counts as no children, so a reserver without children passes.
	 */
	protected static void checkIfReservedByUser(Mtp3bInternal aMtp3b,
			Coordinator aTransaction) throws MoAccessException {
		ManagedObject[] reservedBy = aMtp3b.getReservedBy(aTransaction);
		for (int i = 0; i < reservedBy.length; i++) {
			MoIterator mtp3bSpIter = reservedBy[i].getChildren();
			while (mtp3bSpIter != null && mtp3bSpIter.hasMoreElements()) {
				// Each child of the reserver is not examined itself; only its own children are
				// inspected for the SccpApLocal type.
				MoIterator mtp3bSlsIter = mtp3bSpIter.nextMo().getChildren();
				while (mtp3bSlsIter != null && mtp3bSlsIter.hasMoreElements()) {
					ManagedObject mtp3bSlsChild = mtp3bSlsIter.nextMo();

					if (mtp3bSlsChild.getType().equals("SccpApLocal")) {
						ManagedObject[] reservedBySccpAp = ((SccpApLocalMo) mtp3bSlsChild)
								.getReservedBy(aTransaction);
						// One non-SccpEntitySet reserver is enough to reject. An SccpApLocal
						// reserved only by SccpEntitySet objects, or by nobody, lets the scan
						// continue.
						for (int j = 0; j < reservedBySccpAp.length; j++) {
							if (!reservedBySccpAp[j].getType().equals(
									"SccpEntitySet")) {
								throw new OperationNotAllowedException(
										"The attribute is not settable when SccpApLocal has clients attached.",
										aMtp3b.getType());
							}
							
						}
					}
				}
			}
		}
	}

	/**
	 * Returns true at the first child of type Mtp3bSls for which hasSlChild holds, and false for a
	 * null iterator or when no child matches.
	 */
	private static boolean hasSlGrandChild(ManagedObject aMtp3bSp)
			throws MoAccessException {
		MoIterator mtp3bSpChildIter = aMtp3bSp.getChildren();
		ManagedObject[] mtp3bGrandChild = null;

		while (mtp3bSpChildIter != null && mtp3bSpChildIter.hasMoreElements()) {
			ManagedObject mtp3bSpChild = mtp3bSpChildIter.nextMo();
			if (mtp3bSpChild != null && mtp3bSpChild.getType().equals("Mtp3bSls")
					&& hasSlChild(mtp3bSpChild))
				return true;
		}
		return false;
	}

	/**
	 * The result depends only on getChildren returning a non-null iterator; the iterator is never
	 * checked for elements.
	 */
	private static boolean hasSlChild(ManagedObject aMtp3bSls) {
		if (aMtp3bSls.getChildren() != null)
			return true;
		else
			return false;
	}

	/**
	 * Checks if the Attribute type is Reference Attribute and then Check
	 * if the value is instance of one of the allowed types (possibly null if
	 * the reference attribute is optional)
	 * 
	 * The method is responsible to call {@link AttrList#removeElementAt(int)} 
	 * if all conditions are fulfilled.
	 */
	public static ManagedObject checkAndGetReferenceAttribute(String aAttrName,
			AttrList aAttrList, boolean aIsAttributeCreate,
			Class[] aReferenceAtrributeTypes,String managedObjectName) throws MoAccessException {
		ManagedObject toReturn = null;

		int attrIndex = aAttrList.indexOf(aAttrName);
		// At create time a missing attribute is an error. A present attribute with a null value is
		// consumed and null is returned, skipping the type check.
		if (aIsAttributeCreate && attrIndex == -1) {
			throw new AttrMissingAtCreateException(aAttrName,managedObjectName);
		} else if (aIsAttributeCreate && aAttrList.getValue(attrIndex) == null) {
			aAttrList.removeElementAt(attrIndex);
			return toReturn;
		}

		// A non-null value passes if it is an instance of at least one listed class. For example,
		// allowed types {SccpApLocalMo.class} accept any object implementing that interface; an
		// empty array rejects every non-null value.
		if (aAttrList.getValue(attrIndex) != null) {
			boolean isAllowed = false;
			for (int i = 0; i < aReferenceAtrributeTypes.length; i++) {
				if (aReferenceAtrributeTypes[i].isInstance(aAttrList
						.getValue(attrIndex)))
					isAllowed = true;
			}

			if (!isAllowed)
				throw new WrongAttributeTypeException(aAttrName,managedObjectName);
		}

		// Reached for a non-null value that passed the type check, or for a null value outside
		// create. In both cases the entry is removed, so later checks on the same list no longer
		// see it.
		toReturn = (ManagedObject) aAttrList.getValue(attrIndex);
		aAttrList.removeElementAt(attrIndex);

		return toReturn;
	}

}
