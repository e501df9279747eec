package se.elnolia.cello.support.gui.guilib.table;

/**
 * Represents an object cell to be part of a SmartTableModel. The object is set
 * by reference, hence no clone is done.
 * 
 * 
 */
public class ObjectTableCell extends SmartTableCell {
	// Private fields
	private Object value;

	/**
	 * Null is accepted unless setValueMandatory(true) is called, because nothing else in this
	 * class sets this flag.
	 */
	private boolean valueMandatory = false;

	/**
	 * Creates an instance of this class. It will be uneditable. Only objects
	 * (that is, objects that are an instance of the Object class, hence
	 * derivated types such as Strings and Classes are also allowed) will be
	 * accepted.
	 * 
	 * @param value
	 *            The object.
	 */
	public ObjectTableCell(Object value) {
		init(value, false);
	}

	/**
	 * Creates an instance of this class. It can be editable or not.
	 * 
	 * @param value
	 *            The object.
	 * @param isEditable
	 *            true if the cell is editable, else false.
	 */
	public ObjectTableCell(Object value, boolean isEditable) {
		init(value, isEditable);
	}

	/**
	 * Initiates an instance of this class. It can be editable or not.
	 * 
	 * @param value
	 *            The value.
	 * @param isEditable
	 *            True is editable, else false.
	 */
	private void init(Object value, boolean isEditable) {
		setEditable(isEditable);
		// Stored by reference, so later changes to a mutable object show up in the cell.
		this.value = value;
	}

	/**
	 * Returns the object that can manipulate the cell value.
	 * 
	 * @return The manipulator object.
	 */
	public Object getValue() {
		return this;
	}

	/**
	 * Gets the actual cell value.
	 * 
	 * @return The cell value.
	 */
	public Object getCellValue() {
		return value;
	}

	/**
	 * Returns the value as a string.
	 * 
	 * @return The value as a string. Returns the value.toString() or " " (empty
	 *         space) if value is null or "".
	 */
	public String toString() {
		// Both null and an empty String are displayed as a single space.
		if (value != null && value.equals("") == false) {
			return value.toString();
		} else {
			return " ";
		}
	}

	/**
	 * Determines if a value must be present. If it must, a null value is
	 * rejected by setValue.
	 * 
	 * @param valueMandatory
	 *            True if a value must be present, else false.
	 */
	public void setValueMandatory(boolean valueMandatory) {
		this.valueMandatory = valueMandatory;
	}

	/**
	 * Manipulates the value.
	 * 
	 * @param value
	 *            The new value. Can be any object. It is not cloned, hence if
	 *            the user alters a reference type, this will also alter the
	 *            value.
	 * @return True if an update to be done, else false.
	 */
	public boolean setValue(Object value) {
		// Only null is rejected when a value is mandatory. An empty String is still stored.
		if (value == null) {
			if (valueMandatory == true) {
				return false;
			}
		}
		this.value = value;
		return true;
	}

	/**
	 * Compares this object with the given object. If the value cannot be
	 * compared as a Comparable, the string forms are compared instead.
	 * 
	 * @param value
	 *            The object to compare.
	 * @return 0 if equal, positive if this object is greater than the given
	 *         object or negative if this object is less than the given object.
	 *         The values returned can be any positive or negative value.
	 */
	public int compareTo(Object value) {
		if (this.value != null && ((ObjectTableCell) value).getCellValue() != null) { //normal case
			try {
				// If the value is not Comparable, or rejects the other value's type, the
				// ClassCastException falls back to comparing the string forms of the two cells.
				return ((Comparable) this.value).compareTo(((ObjectTableCell) value).value);
			} catch (ClassCastException cce) {
				//Cast failed, falls back to string, but this is better than nothing
				return this.value.toString().compareTo(value.toString());
			}
		} else if (this.value != null && ((ObjectTableCell) value).getCellValue() == null) { //value empty
			// Empty cells sort before filled ones.
			return 1;
		} else if (this.value == null && ((ObjectTableCell) value).getCellValue() == null) { //both empty
			return 0;
		}
		//this value empty, the other not
		return -1;
	}
}
