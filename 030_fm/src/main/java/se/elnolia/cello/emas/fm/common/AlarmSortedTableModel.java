/*
 * Holds the rows and column names behind an alarm table in two lists and answers the Swing table
 * model queries from them. Each cell is read by column name from its row, so the order of the
 * names given to setColumnIdentifiers sets the column order. Row changes fire insert or delete
 * events, except addRowNoUpdate, and every cell is read-only.
 */
package se.elnolia.cello.emas.fm.common;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class AlarmSortedTableModel extends AbstractTableModel {

    private List myColumnNames = new ArrayList();
    private List myRowData = new ArrayList();

    /**
     * The given list is kept as it is, not copied, and no structure change event is fired here.
     */
    public void setColumnIdentifiers(final List names) {
        this.myColumnNames = names;
    }

    /**
     * Adds a new alarm to the list.
     */
    public void addRow(final Object obj) {
        myRowData.add(obj);
        fireTableRowsInserted(myRowData.size() - 1, myRowData.size() - 1);
    }

    /**
     * Adds a new alarm to the list without notifying the listeners.
     */
    public void addRowNoUpdate(final Object obj) {
        // Listeners are not told, so a table on this model shows the row only after some later
        // change event.
        myRowData.add(obj);
    }

    /**
     * Return the row data.
     */
    public Object getRow(final int rowNumber) {
        return myRowData.get(rowNumber);
    }

    /**
     * Remove alarm from the list.
     */
    public void removeRow(final int rowNumber) {
        myRowData.remove(rowNumber);
        this.fireTableRowsDeleted(rowNumber, rowNumber);
    }

    public boolean contains(final Object obj) {
        return myRowData.contains(obj);
    }

    /**
     * Remove alarm from the list.
     */
    public boolean removeRow(final Object obj) {
        // Only the first row equal to obj is removed; with no match nothing is fired and false is
        // returned.
        int index = myRowData.indexOf(obj);
        if (index != -1) {
            myRowData.remove(index);
            this.fireTableRowsDeleted(index, index);
            return true;
        }
        return false;
    }

    public void removeAllRows() {
        if (getRowCount() > 0) {
            // The last index is taken before clearing, since getRowCount is 0 afterwards; three
            // rows give a delete event for rows 0 to 2, and an empty model fires nothing.
            int nrOfRows = getRowCount() - 1;
            myRowData.clear();
            fireTableRowsDeleted(0, nrOfRows);
        }
    }

    @Override
    public Object getValueAt(final int row, final int col) {
        // Rows may be added as any Object, but reading a cell needs a RowDataInterface, which is
        // asked by the column's name rather than its index.
        RowDataInterface rowData = (RowDataInterface) myRowData.get(row);
        return rowData.getValueAt(getColumnName(col));
    }

    @Override
    public void setValueAt(final Object value, final int row, final int col) {
    }

    @Override
    public boolean isCellEditable(final int row, final int col) {
        return false;
    }

    @Override
    public String getColumnName(final int col) {
        return (String) myColumnNames.get(col);
    }

    @Override
    public int getRowCount() {
        return myRowData.size();
    }

    @Override
    public int getColumnCount() {
        return myColumnNames.size();
    }

    public void dispose() {
        myColumnNames = null;
        removeAllRows();
    }
}
// EOF AlarmSortedTableModel.java
