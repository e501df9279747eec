package se.elnolia.cello.support.gui.guilib.table;

import javax.swing.JComboBox;

// In order to be able to receive input from a ComboBox and paste this into a
// cell.
public class ComboBoxTableCell extends SmartTableCell {
	// Private fields
	private int selectedIndex = 0;

	/**
	 * Held by reference. selectedIndex is a position in this box's current item list, so adding or
	 * removing items in the box changes which item the cell shows.
	 */
	private JComboBox box;

	/**
	 * If no editable value is given, then true is set by default.
	 * 
	 * @param box
	 *            The actual box. The actual data managed must use the given
	 *            combo box.
	 */
	public ComboBoxTableCell(JComboBox box) {
		init(box, true, 0);
	}

	/**
	 * Creates an instance of this class.
	 * 
	 * @param box
	 *            The actual box. The actual data managed must use the given
	 *            combo box.
	 * @param isEditable
	 *            True if the cell is editable, else false.
	 */
	public ComboBoxTableCell(JComboBox box, boolean isEditable) {
		init(box, isEditable, 0);
	}

	/**
	 * Creates an instance of this class.
	 * 
	 * @param box
	 *            The actual box. The actual data managed must use the given
	 *            combo box.
	 * @param isEditable
	 *            True if the cell is editable, else false.
	 * @param selectedIndex
	 *            The default selected item.
	 */
	public ComboBoxTableCell(JComboBox box, boolean isEditable, int selectedIndex) {
		init(box, isEditable, selectedIndex);
	}

	/**
	 * Initiates an instance of this class.
	 * 
	 * @param box
	 *            The combo box holding the items.
	 * @param isEditable
	 *            True is editable, else false.
	 * @param selectedIndex
	 *            The default selected item.
	 */
	private void init(JComboBox box, boolean isEditable, int selectedIndex) {
		// The box must be assigned before setSelectedIndex, which reads its item count.
		this.box = box;
		setEditable(isEditable);
		setSelectedIndex(selectedIndex);
	}

	/**
	 * Returns the object that can manipulate the cell value.
	 * 
	 * @return The manipulator object.
	 */
	public Object getValue() {
		// Returns the cell itself, not the item, so the table model hands this object to the view,
		// and toString supplies the displayed text.
		return this;
	}

	/**
	 * Returns the actual cell value.
	 * 
	 * @return The actual value.
	 */
	public Object getCellValue() {
		return box.getItemAt(selectedIndex);
	}

	/**
	 * Returns the value as a string.
	 * 
	 * @return The value as a string.
	 */
	public String toString() {
		// An empty selection shows as a single space, as the other cell types do.
		if (box.getItemAt(selectedIndex) == null) {
			return " ";
		}
		return box.getItemAt(selectedIndex).toString();
	}

	/**
	 * This method must be used to manipulate the value.
	 * 
	 * @param value
	 *            The new value.
	 * @return True of operation succeeded.
	 */
	public boolean setValue(Object value) {
		int numberOfItems = box.getItemCount();
		for (int i = 0; i < numberOfItems; i++) {
			// The first item equal to the value wins. If nothing matches, the old selection stays
			// and true is still returned.
			if (box.getItemAt(i).equals(value) == true) {
				selectedIndex = i;
				break;
			}
		}
		return true;
	}

	/**
	 * Sets the active index. An index beyond the items in the box sets -1.
	 * 
	 * @param selectedIndex
	 *            The index.
	 */
	public void setSelectedIndex(int selectedIndex) {
		// An index at or past the current item count is stored as -1, meaning no selection. Items
		// added later do not bring the index back.
		if (selectedIndex >= box.getItemCount()) {
			selectedIndex = -1;
		}
		this.selectedIndex = selectedIndex;

	}

	/**
	 * Gets index value for selected row.
	 * 
	 * @return The selected index.
	 */
	public int getSelectedIndex() {
		return selectedIndex;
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
		// Orders by displayed text, so the ordering is lexical and an empty cell's " " sorts
		// before most item text.
		return this.toString().compareTo(((ComboBoxTableCell) value).toString());
	}
}
