package se.elnolia.cello.support.gui.guilib.table;

/**
 * Represents a integer cell to be part of a SmartTableModel.
 * 
 * Multiple ranges can be given, where the any range can be used for valid
 * inputs. That is, if the value would be outside of all ranges, an error will
 * appear.
 * 
 * 
 */
public class IntegerTableCell extends SmartTableCell {
	// Private fields
	private String value;

	/**
	 * Null means no restriction. Each Range holds Integer bounds, which checkRange casts back.
	 */
	private Range[] ranges;

	/**
	 * init sets this to true whenever ranges are given, so a ranged cell rejects clearing until
	 * setValueMandatory(false) is called.
	 */
	private boolean valueMandatory = false;

	/**
	 * Creates an instance of this class. It can be editable or not. Only values
	 * inside the given range(s) will be accepted. For errors, a
	 * RuntimeException will be thrown.
	 * 
	 * @param value
	 *            The value. Can be null. If it is null, the actual value will
	 *            not be set. For errors, a RuntimeException will be thrown.
	 * @param isEditable
	 *            true if the cell is editable, else false.
	 * @param ranges
	 *            The range(s), such that e.g { { 0, 7 }, { 23, 233 } }. Can be
	 *            null. If no range is given, all values are accepted. For
	 *            errors, a RuntimeException will be thrown.
	 */
	public IntegerTableCell(Integer value, boolean isEditable, int[][] ranges) {
		init(value, isEditable, ranges);
	}

	/**
	 * Creates an instance of this class. It will be uneditable. Only values
	 * inside the given range(s) will be accepted. For errors, a
	 * RuntimeException will be thrown.
	 * 
	 * @param value
	 *            The value. Cannot be null. If it is null, the actual value
	 *            will not be set.
	 */
	public IntegerTableCell(int value) {
		init(new Integer(value), false, (int[][]) null);
	}

	/**
	 * Creates an instance of this class. It can be editable or not. Only values
	 * inside the given range(s) will be accepted. Since no value is given, only
	 * null values are allowed, that is no values at all. For errors, a
	 * RuntimeException will be thrown.
	 * 
	 * @param isEditable
	 *            true if the cell is editable, else false.
	 */
	public IntegerTableCell(boolean isEditable) {
		init(null, isEditable, (int[][]) null);
	}

	/**
	 * Creates an instance of this class. It can be editable or not. Only values
	 * inside the given range(s) will be accepted. For errors, a
	 * RuntimeException will be thrown.
	 * 
	 * @param value
	 *            The value. Cannot be null. If it is null, the actual value
	 *            will not be set.
	 * @param isEditable
	 *            true if the cell is editable, else false.
	 */
	public IntegerTableCell(int value, boolean isEditable) {
		init(new Integer(value), isEditable, (int[][]) null);
	}

	/**
	 * Creates an instance of this class. It can be editable or not. Only values
	 * inside the given range(s) will be accepted. Since no value is given, only
	 * null values are allowed, that is no values at all. For errors, a
	 * RuntimeException will be thrown.
	 * 
	 * @param isEditable
	 *            true if the cell is editable, else false.
	 * @param ranges
	 *            The range(s), such that e.g { { 0, 7 }, { 23, 233 } }. Can be
	 *            null. If no range is given, all values are accepted. For
	 *            errors, a RuntimeException will be thrown.
	 */
	public IntegerTableCell(boolean isEditable, int[][] ranges) {
		init(null, isEditable, ranges);
	}

	/**
	 * Creates an instance of this class. It can be editable or not. Only values
	 * inside the given range(s) will be accepted. For errors, a
	 * RuntimeException will be thrown.
	 * 
	 * @param value
	 *            The value. Cannot be null. If it is null, the actual value
	 *            will not be set.
	 * @param isEditable
	 *            true if the cell is editable, else false.
	 * @param ranges
	 *            The range(s), such that e.g { { 0, 7 }, { 23, 233 } }. Can be
	 *            null. If no range is given, all values are accepted. For
	 *            errors, a RuntimeException will be thrown.
	 */
	public IntegerTableCell(int value, boolean isEditable, int[][] ranges) {
		init(new Integer(value), isEditable, ranges);
	}

	/**
	 * Initiates an instance of this class. Only values inside the given
	 * range(s) will be accepted. For errors, a RuntimeException will be thrown.
	 * 
	 * @param value
	 *            The value.
	 * @param isEditable
	 *            True is editable, else false.
	 * @param ranges
	 *            The range(s). Can be null.
	 */
	private void init(Integer value, boolean isEditable, int[][] ranges) {
		if (ranges != null) {
			// Giving ranges also makes a value mandatory.
			valueMandatory = true;
			this.ranges = new Range[ranges.length];
			for (int i = 0; i < ranges.length; i++) {
				// Each inner array needs [0] as lower and [1] as upper. Extra entries are ignored,
				// and a pair with lower above upper matches nothing.
				this.ranges[i] = new Range(new Integer(ranges[i][0]), new Integer(ranges[i][1]));
			}
		}
		setEditable(isEditable);
		if (value != null) {
			// The Integer is unboxed for the check. The ranges must already be built here, and an
			// out-of-range construction value throws rather than returning false.
			if (checkRange(value) == false) {
				throw new RuntimeException("Value out of range");
			}
			// Stored as decimal text, which getCellValue parses back.
			this.value = String.valueOf(value.intValue());
		} else {
			this.value = null;
		}
	}

	/**
	 * Checks if the given value is within any of the specified ranges.
	 * 
	 * @param theValue
	 *            The value to check.
	 * @return true if the value is within a range or no ranges are set, else
	 *         false.
	 */
	private boolean checkRange(int theValue) {
		if (ranges == null) {
			return true;
		}
		for (int i = 0; i < ranges.length; i++) {
			int lower = ((Integer) ranges[i].getLower()).intValue();
			int higher = ((Integer) ranges[i].getHigher()).intValue();
			// Bounds are inclusive. With { { 0, 7 }, { 23, 233 } }, 7 and 23 pass while 8 and 22
			// fail.
			if (theValue >= lower && theValue <= higher) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the range that is set. This method provided to the user so that
	 * he or she can check i.e the error messages of the specific ranges.
	 * 
	 * @return The range that optionally can be set. null indicates that no
	 *         range is set.
	 */
	public Range[] getRange() {
		// This is the internal array, not a copy.
		return ranges;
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
	 * @return The cell value. null if cell is empty.
	 */
	public Object getCellValue() {
		if (value != null) {
			// A new Integer is built on each call, so SmartTableModel's change detection relies on
			// equals.
			return new Integer(value);
		}
		return null;
	}

	/**
	 * Returns the value as a string.
	 * 
	 * @return The value as a string. Returns the space sign if value is null.
	 */
	public String toString() {
		if (value != null) {
			return value;
		}
		return " ";
	}

	/**
	 * Determines if a value must be present. If it must, an empty value is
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
	 *            The new value. Integer or String. It is not cloned, hence if the
	 *            user alters a reference type, this will also alter the value.
	 * @return True if an update to be done, else false. For operations that
	 *         throws an exception false will be returned.
	 */
	public boolean setValue(Object value) {
		// Stays 0 for any non-null value that is neither Integer nor String, so such a value is
		// range-checked and stored as "0".
		int intValue = 0;
		if (value instanceof Integer) {
			intValue = ((Integer) value).intValue();
		} else if (value instanceof String) {
			try {
				if (((String) value).length() > 0) {
					// Decimal points and values beyond the int range throw NumberFormatException,
					// and the cell then rejects the input.
					intValue = Integer.parseInt((String) value);
				} else {
					// An empty string means clear the cell, subject to the mandatory check.
					value = null;
				}
			} catch (NumberFormatException e) {
				// Unparsable text leaves the stored value untouched.
				return false;
			}
		}
		if (value == null) {
			if (valueMandatory == true) {
				return false;
			}
			this.value = null;
			return true;
		}
		if (checkRange(intValue) == false) {
			return false;
		}
		// Normalised, so "007" and "+7" are both stored as "7".
		this.value = Integer.toString(intValue);
		return true;
	}

	/**
	 * Compares this object with the given object.
	 * 
	 * @param value
	 *            The object to compare.
	 * @return 0 if equal, positive if this object is greater than the given
	 *         object or negative if this object is less than the given object.
	 *         The values returned can be any positive or negative value.
	 */
	public int compareTo(Object value) {
		// The comparison is numeric, so "9" sorts before "10". Empty cells sort first, and the
		// cast throws if the other object is not an IntegerTableCell.
		if (this.value != null && ((IntegerTableCell) value).getCellValue() != null) { // normal case
			return Integer.valueOf(this.value).compareTo(Integer.valueOf(value.toString()));
		} else if (this.value != null && ((IntegerTableCell) value).getCellValue() == null) { // value empty
			return 1;
		} else if (this.value == null && ((IntegerTableCell) value).getCellValue() == null) { // both empty
			return 0;
		}
		// this value empty, the other not
		return -1;
	}
}
