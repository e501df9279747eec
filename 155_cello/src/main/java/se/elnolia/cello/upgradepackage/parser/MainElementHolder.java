package se.elnolia.cello.upgradepackage.parser;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Ordered list of MainElementName entries. Uniqueness is not enforced, so the same name can appear
 * more than once.
 */
public class MainElementHolder {

	private Vector myMainElementHolder = new Vector();

	/**
	 * @param aMainElementName
	 * @return
	 * @see java.util.Vector#add(java.lang.Object)
	 */
	public boolean add(MainElementName aMainElementName) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "add(MainElementName aMainElementName)", "aMainElementName: " + aMainElementName);
		}
		// Vector.add always returns true, so a duplicate is never reported; the entry is appended
		// even when an equal name is already present.
		return myMainElementHolder.add(aMainElementName);
	}

	public Collection getMainElementNames() {
		// Returns the backing Vector itself, not a copy, so changes made through it alter this
		// holder.
		return myMainElementHolder;
	}

	/**
	 * Verify if the element is contained in the list
	 *
	 * @param aMainElementName
	 * @return <br>
	 *         true: the element exist in the list<br>
	 *         false: If the element does not exist
	 */
	public boolean contains(String aMainElementName) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "contains(String aMainElementName)", "aMainElement: " + aMainElementName);
		}

		if (Trace.valid(this.getClass(), 22)) {
			Trace.debug(this.getClass(), 22, "contains(String aMainElementName)", "myMainElementHolder: " + myMainElementHolder);
		}

		Enumeration enm1 = myMainElementHolder.elements();

		MainElementName mainElement = null;

		while (enm1.hasMoreElements()) {
			mainElement = (MainElementName) enm1.nextElement();
			if (mainElement.equals(aMainElementName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Verify if the element is contained in the list
	 *
	 * @param aMainElement
	 * @return <br>
	 *         true: the element exist in the list<br>
	 *         false: If the element does not exist
	 */
	public boolean contains(MainElementName aMainElement) {

		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "contains(MainElementName aMainElement)", "aMainElement: " + aMainElement);
		}

		if (Trace.valid(this.getClass(), 22)) {
			Trace.debug(this.getClass(), 22, "contains(MainElementName aMainElement)", "myMainElementHolder: " + myMainElementHolder);
		}

		// Compares by name text, so a different instance with the same value counts as contained.
		// A null argument throws NullPointerException here.
		String mainElementName = aMainElement.getValue();

		Enumeration enm1 = myMainElementHolder.elements();

		MainElementName mainElement = null;

		while (enm1.hasMoreElements()) {
			mainElement = (MainElementName) enm1.nextElement();
			if (mainElement.equals(mainElementName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param aMainElement
	 * @return
	 * @see java.util.Vector#remove(java.lang.Object)
	 */
	public boolean remove(MainElementName aMainElement) {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "remove(MainElementName aMainElement)", "aMainElement: " + aMainElement);
		}

		if (Trace.valid(this.getClass(), 22)) {
			Trace.debug(this.getClass(), 22, "remove(MainElementName aMainElement)", "myMainElementHolder: " + myMainElementHolder);
		}

		String mainElementName = aMainElement.getValue();
		Enumeration enm1 = myMainElementHolder.elements();
		MainElementName tempHolder = null;
		while (enm1.hasMoreElements()) {
			tempHolder = (MainElementName) enm1.nextElement();
			// The stored instance is passed to Vector.remove rather than the argument, so any
			// instance with the same value can remove the entry. Only the first match is removed
			// and a duplicate stays.
			if (tempHolder.getValue().equals(mainElementName)) {
				return myMainElementHolder.remove(tempHolder);
			}
		}

		return false;

	}

	/**
	 * Verify if the holder only contains the product data element
	 *
	 * @return <br>
	 *         true: only product data is contained in the holder<br>
	 *         false: If other elements are contained in the holder
	 */
	public boolean onlyContainsProductData() {

		// Exactly one entry is required, so an empty holder returns false.
		if ((this.size() == 1) && (contains(MainElementName.ProductData))) {
			return true;
		}
		return false;
	}

	public String toString() {
		String result = "[";
		Enumeration enm = myMainElementHolder.elements();
		MainElementName ame = null;
		while (enm.hasMoreElements()) {
			ame = (MainElementName) enm.nextElement();
			// A comma follows every entry but the last. Two entries give "[ a, b ]" and an empty
			// holder gives "[ ]".
			if (enm.hasMoreElements()) {
				result += " " + ame + ",";
			} else {
				result += " " + ame;
			}
		}
		result += " ]";
		return result;

	}

	/**
	 * @return
	 * @see java.util.Vector#size()
	 */
	public int size() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "size( )");
		}
		return myMainElementHolder.size();
	}
}
