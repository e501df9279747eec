package se.elnolia.cello.support.gui.guilib.table;

import java.awt.Toolkit;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The SmartTableModel class needs entire rows to be initialized and inserted!
 * Entire TableCells required.
 * 
 */
public class SmartTableModel extends AbstractTableModel {
	// Private fields
	// Contains all columns
	private Vector columnNames = new Vector();

	// Contains all rows
	private Vector rows = new Vector();

	/**
	 * Listeners are notified in the order they were added.
	 */
	private Vector faultyInputListeners = new Vector();

	private Vector tableChangedListeners = new Vector();

	/**
	 * Used only to beep when a cell rejects input.
	 */
	private Toolkit toolkit = Toolkit.getDefaultToolkit();

	/**
	 * Creates an instance of this class.
	 */
	public SmartTableModel(String[] columnNames) {
		setColumnNames(columnNames);
	}

	/**
	 * The column count is fixed here. Names keep the array order.
	 */
	private void setColumnNames(String[] names) {
		for (int i = 0; i < names.length; i++) {
			this.columnNames.add(names[i]);
		}
	}

	/**
	 * Adds a listener that can listen to when the user inputs so called faulty
	 * input. This is i.e when he or she types letters instead of numbers in a
	 * number cell.
	 * 
	 * @param listener
	 *            The listener to add.
	 */
	public void addFaultyInputListener(FaultyInputListener listener) {
		faultyInputListeners.addElement(listener);
	}

	/**
	 * Removes the given listener.
	 * 
	 * @param listener
	 *            The listener instance to remove.
	 */
	public void removeFaultyInputListener(FaultyInputListener listener) {
		faultyInputListeners.removeElement(listener);
	}

	/**
	 * Adds a row to the model. This implies that all instances given here must
	 * be created from SmartTableCell. The row to be added must have at least
	 * as many cells as there are column names, under penalty of a runtime
	 * exception.
	 * 
	 * Each parameter must be unique, that is there are no parameters that are
	 * equal to each other instance reference.
	 * 
	 * @param tableCells
	 *            The table cells to add. A reference copy is made. If cells are
	 *            changed afterwards, then this will be taken in account in the
	 *            table model.
	 */
	public void addRow(SmartTableCell[] tableCells) {
		// Only the references are copied, so the cells stay shared with the caller.
		Vector vector = new Vector(tableCells.length);
		for (int i = 0; i < tableCells.length; i++) {
			vector.addElement(tableCells[i]);
		}
		addRow(vector);
	}

	/**
	 * Adds a row to the model. This implies that all instances given here must
	 * be created from SmartTableCell. The row to be added must have at least
	 * as many cells as there are column names, under penalty of a runtime
	 * exception.
	 * 
	 * Each parameter must be unique, that is there are no parameters that are
	 * equal to each other instance reference.
	 * 
	 * 
	 * @param tableCells
	 *            The table cells to add. A reference copy is made. If cells are
	 *            changed afterwards, then this will be taken in account in the
	 *            table model.
	 */
	public void addRow(Vector tableCells) {
		// Extra cells beyond the column count are allowed but never shown, because getColumnCount
		// counts column names.
		if (tableCells.size() < columnNames.size()) {
			throw new RuntimeException("Vector size smaller than number of columns");
		}

		// Enforce that only instances of SmartTableCell is given.
		Enumeration enume = tableCells.elements();
		// Every element is checked before anything is stored, so a rejected row leaves the model
		// unchanged.
		while (enume.hasMoreElements()) {
			Object o = enume.nextElement();
			if ((o instanceof SmartTableCell) == false) {
				throw new RuntimeException("Only instances of SmartTableCell can be added");
			}
		}
		// The caller's Vector is stored as the row itself. Changing it afterwards changes the row.
		rows.addElement(tableCells);
		fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
	}

	/**
	 * Removes a row.
	 * 
	 * @param tableCells
	 *            The cells in the row that is to be removed. If not found,
	 *            nothing is removed.
	 */
	public void removeRow(Vector tableCells) {
		// Vector.indexOf uses Vector.equals, which compares elements. A different Vector holding
		// the same cells therefore matches the first such row.
		int index = rows.indexOf(tableCells);
		if (index != -1) {
			removeRow(index);
		}
	}

	/**
	 * Removes a row.
	 * 
	 * @param rowNumber
	 *            The index of the row to remove.
	 */
	public void removeRow(int rowNumber) {
		rows.remove(rowNumber);
		fireTableRowsDeleted(rowNumber, rowNumber);
	}

	/**
	 * Removes rows.
	 * 
	 * @param rowNumbers
	 *            All indices that must be removed.
	 */
	public void removeRows(int[] rowNumbers) {
		// Sorts the caller's array in place. Removing from the highest index down keeps the lower
		// indices valid, for example [1, 3] removes row 3 and then row 1.
		Arrays.sort(rowNumbers);
		for (int i = rowNumbers.length - 1; i >= 0; i--) {
			rows.remove(rowNumbers[i]);
			fireTableRowsDeleted(rowNumbers[i], rowNumbers[i]);
		}
	}

	/**
	 * Removes all rows from the model.
	 */
	public void removeAllRows() {
		// Read before clearing, because the count is zero afterwards.
		int nrOfRows = getRowCount() - 1;
		rows.removeAllElements();
		fireTableRowsDeleted(0, nrOfRows);
	}

	/**
	 * Gets an object value for the given cell value. The object could be i.e a
	 * String, a Color or any other 'bean- object', the cell is called with. The
	 * CellManipulator class should be employed most of the time.
	 * 
	 * @param row
	 *            The row.
	 * @param col
	 *            The column.
	 * @return A suitable object of the CellManipulator class.
	 */
	public Object getValueAt(int row, int col) {
		Vector cellValues = (Vector) rows.elementAt(row);
		SmartTableCell tableCell = (SmartTableCell) cellValues.elementAt(col);
		// For the cell types here, getValue returns the cell itself, so the view receives the cell
		// and renders its toString.
		return tableCell.getValue();
	}

	/**
	 * Gets the cell at the given row and column.
	 * 
	 * @param row
	 *            The row.
	 * @param col
	 *            The column.
	 * @return The SmartTableCell.
	 */
	public SmartTableCell getCellAt(int row, int col) {
		Vector cellValues = (Vector) rows.elementAt(row);
		return (SmartTableCell) cellValues.elementAt(col);
	}

	/**
	 * Sets the cell value at the given parameter values. Note that value is
	 * intentionally set to type Object.
	 * 
	 * @param row
	 *            The row.
	 * @param col
	 *            The column.
	 * @param value
	 *            The row contains a SmartTableCell. The given value must suite
	 *            this cell in order to be inserted.
	 */
	public void setValueAt(Object value, int row, int col) {
		// Avoid with only spaces as input
		if (value instanceof String) {
			String tempValue = (String) value;
			// Surrounding spaces are dropped, so "  " becomes "" and numeric cells treat it as
			// clearing.
			value = tempValue.trim();
		}
		Vector cellValues = (Vector) rows.elementAt(row);
		SmartTableCell tableCell = (SmartTableCell) cellValues.elementAt(col);

		// Check if cell contents are different from old
		Object oldValue = tableCell.getCellValue();
		// On rejection the cell keeps its old value, the toolkit beeps, the listeners are told,
		// and no update event fires.
		if (tableCell.setValue(value) == false) {
			// Faulty input detected. Beep !
			toolkit.beep();
			Enumeration enume = faultyInputListeners.elements();
			while (enume.hasMoreElements()) {
				((FaultyInputListener) enume.nextElement()).faultyInput(new FaultyInputEvent(value, row, col));
			}
			return;
		}
		Object newValue = tableCell.getCellValue();

		// An update event fires only when the value changes under equals. Null to null, or
		// re-entering the same number, fires nothing.
		if (oldValue == null) {
			if (newValue != null) {
				fireTableCellUpdated(row, col);
			}
		} else {
			if (oldValue.equals(newValue) == false) {
				fireTableCellUpdated(row, col);
			}
		}
	}

	/**
	 * Tells whether the cell is editable.
	 * 
	 * @param row
	 *            The row.
	 * @param col
	 *            The column.
	 * @return True if editable, else false.
	 */
	public boolean isCellEditable(int row, int col) {
		Vector cellValues = (Vector) rows.elementAt(row);
		SmartTableCell tableCell = (SmartTableCell) cellValues.elementAt(col);
		return tableCell.isEditable();
	}

	/**
	 * Sets the cell to be editable or not editable.
	 * 
	 * @param editable
	 *            True if editable, else false.
	 * @param row
	 *            The row.
	 * @param col
	 *            The column.
	 */
	public void setCellEditable(boolean editable, int row, int col) {
		Vector cellValues = (Vector) rows.elementAt(row);
		SmartTableCell tableCell = (SmartTableCell) cellValues.elementAt(col);
		// No event is fired here, so the view is not notified of the change.
		tableCell.setEditable(editable);
	}

	/**
	 * Gets the name at the specified column.
	 * 
	 * @param col
	 *            The column.
	 * @return The column name.
	 */
	public String getColumnName(int col) {
		return (String) columnNames.elementAt(col);
	}

	/**
	 * Gets the number of rows.
	 * 
	 * @return The number of rows.
	 */
	public int getRowCount() {
		return rows.size();
	}

	/**
	 * Gets the number of columns.
	 * 
	 * @return The number of columns.
	 */
	public int getColumnCount() {
		return columnNames.size();
	}

}
