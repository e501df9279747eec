package se.elnolia.cello.support.gui.guilib.table;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * Represents a float cell to be part of a SmartTableModel.
 * 
 * Floats are used instead of doubles in order to be able to compare with the
 * value in the database.
 * 
 * Multiple ranges can be given, where the any range can be used for valid
 * inputs. That is, if the value would be outside of all ranges, an error will
 * appear.
 * 
 * 
 */
public class FloatTableCell extends SmartTableCell {
	// Private fields
	private String value;

	/**
	 * Null means no restriction. Each Range holds Float bounds, which checkRange casts back.
	 */
	private Range[] ranges;

	/**
	 * init sets this to true whenever ranges are given. A ranged cell therefore cannot be cleared
	 * unless setValueMandatory(false) is called afterwards.
	 */
	private boolean valueMandatory = false;

	/**
	 * Creates an instance of this class. It can be editable or not. Only values
	 * inside the given range(s) will be accepted.
	 * 
	 * @param value
	 *            The value. Can be null. If it is null, the actual value will
	 *            not be set. For errors, a RuntimeException will be thrown.
	 * @param isEditable
	 *            true if the cell is editable, else false.
	 * @param ranges
	 *            The range(s), such that e.g { { 0.1, 0.7 }, { 0.22, 0.233 } }.
	 *            Can be null. If no range is given, all values are accepted.
	 *            For errors, a RuntimeException will be thrown.
	 */
	public FloatTableCell(Float value, boolean isEditable, float[][] ranges) {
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
	public FloatTableCell(float value) {
		init(new Float(value), false, (float[][]) null);
	}

	/**
	 * Creates an instance of this class. It will be uneditable. Only values
	 * inside the given range(s) will be accepted. Since no value is given, only
	 * null values are allowed, that is no values at all. For errors, a
	 * RuntimeException will be thrown.
	 * 
	 */
	public FloatTableCell() {
		init(null, false, (float[][]) null);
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
	public FloatTableCell(boolean isEditable) {
		init(null, isEditable, (float[][]) null);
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
	public FloatTableCell(float value, boolean isEditable) {
		init(new Float(value), isEditable, (float[][]) null);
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
	 *            The range(s), such that e.g { { 0.1, 0.7 }, { 0.22, 0.233 } }.
	 *            Can be null. If no range is given, all values are accepted.
	 *            For errors, a RuntimeException will be thrown.
	 */
	public FloatTableCell(boolean isEditable, float[][] ranges) {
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
	 *            The range(s), such that e.g { { 0.1, 0.7 }, { 0.22, 0.233 } }.
	 *            Can be null. If no range is given, all values are accepted.
	 *            For errors, a RuntimeException will be thrown.
	 */
	public FloatTableCell(float value, boolean isEditable, float[][] ranges) {
		init(new Float(value), isEditable, ranges);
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
	private void init(Float value, boolean isEditable, float[][] ranges) {
		if (ranges != null) {
			// Giving ranges also makes a value mandatory.
			valueMandatory = true;
			this.ranges = new Range[ranges.length];
			for (int i = 0; i < ranges.length; i++) {
				// Each inner array needs at least two entries: [0] is the lower bound and [1] the
				// upper. Any further entries are ignored. A pair with lower above upper matches
				// nothing.
				this.ranges[i] = new Range(new Float(ranges[i][0]), new Float(ranges[i][1]));
			}
		}
		setEditable(isEditable);
		if (value != null) {
			// The ranges must be built before this check. An out-of-range construction value
			// throws, whereas setValue only returns false.
			if (checkRange(value.floatValue()) == false) {
				throw new RuntimeException("Value out of range");
			}
			// Stored as text, for example 0.5f becomes "0.5". getCellValue parses it back.
			this.value = String.valueOf(value.floatValue());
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
	private boolean checkRange(float theValue) {
		// No range check necessary
		if (ranges == null) {
			return true;
		}

		for (int i = 0; i < ranges.length; i++) {
			float lower = ((Float) ranges[i].getLower()).floatValue();
			float higher = ((Float) ranges[i].getHigher()).floatValue();
			// Both bounds are inclusive. With {0.1, 0.7}, 0.7 passes and 0.71 fails. NaN fails
			// every range because comparisons with NaN are false, but it is accepted when no
			// ranges are set.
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
		// This is the internal array, not a copy. Changing its elements changes what later input
		// is accepted.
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
			// A new Float is parsed on each call, so two calls give equal but distinct objects.
			// SmartTableModel compares them with equals.
			return new Float(value);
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
	 *            The new value. Float or String. It is not cloned, hence if the
	 *            user alters a reference type, this will also alter the value.
	 * @return True if an update to be done, else false. For operations that
	 *         throws an exception false will be returned.
	 */
	public boolean setValue(Object value) {
		// Stays 0 for any non-null value that is neither Float nor String, so such a value is
		// range-checked and stored as "0.0".
		float floatValue = 0;
		if (value instanceof Float) {
			floatValue = ((Float) value).floatValue();
		} else if (value instanceof String) {
			try {
				if (((String) value).length() > 0) {
					// Float.parseFloat also accepts text such as "NaN" or "2.5f".
					floatValue = Float.parseFloat((String) value);
				} else {
					Log.logWarning("Before null in setValue FloatTableCell");
					// An empty string means clear the cell, so it goes through the mandatory check
					// below.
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
		if (checkRange(floatValue) == false) {
			return false;
		}
		// Stored in normalised form, for example "1" becomes "1.0" and "1e3" becomes "1000.0".
		this.value = Float.toString(floatValue);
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
		// Empty cells sort before any number. The cast throws ClassCastException if the other
		// object is not a FloatTableCell.
		if (this.value != null && ((FloatTableCell) value).getCellValue() != null) { // normal case
			// The other cell's toString returns its stored text, which is parsed again here.
			// Float.compareTo places -0.0 before 0.0 and NaN after everything.
			return Float.valueOf(this.value).compareTo(Float.valueOf(value.toString()));
		} else if (this.value != null && ((FloatTableCell) value).getCellValue() == null) { // value empty
			return 1;
		} else if (this.value == null && ((FloatTableCell) value).getCellValue() == null) { // both empty
			return 0;
		}
		// this value empty, the other not
		return -1;
	}
}
