/*
 * Presents another table model's rows in sorted order without moving them. The indexes array maps
 * each presented row to a row of the wrapped model, and getValueAt and setValueAt read and write
 * through it. A sort reorders that array with a merge sort. Its comparisons look up cell values in
 * the wrapped model, using the single column held in sortingColumns and that column's direction
 * flag. tableChanged rebuilds the mapping after inserts, deletes and structure changes, re-sorts
 * by the last clicked column, forwards the event and then restores the selection by original row.
 * The header listener installed by addMouseListenerToHeaderInTable toggles a column's direction
 * and sorts by it on a single click. It also supplies the table that tableChanged needs to keep
 * the selection.
 */
package se.elnolia.cello.em.fm.common.model.impl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import se.elnolia.cello.em.fm.common.view.impl.SortedTable;

/**
 * @purpose Model of the sorted table.
 * <p>
 * 
 */
public class SortedTableModel extends TableMap {
    private static final long serialVersionUID = 1L;

    /**
     * Maps presented row i to wrapped-model row indexes[i]. Only the first indexesLength entries
     * are valid, because the array is reused whenever it is already large enough.
     */
    private int[] indexes;
    private int indexesLength = 0;
    private Vector<Integer> sortingColumns = new Vector<Integer>();
    /**
     * One flag per model column, true meaning ascending; it is reset to all true whenever the
     * column count changes.
     */
    private boolean[] ascendingColumn;

    private ListMouseListener listMouseListener = null;
    private JTableHeader tableHeader = null;

    /**
     * Stays null until addMouseListenerToHeaderInTable is called; until then tableChanged skips
     * stopping the editor and restoring the selection.
     */
    private SortedTable table;
    private boolean setSortOnRowInsertDelete = false;
    /**
     * Model column last clicked in the header; every insert, delete or structure change re-sorts
     * by it.
     */
    private int clickedColumn = 0;

    /**
     * @param aModel
     *            table model
     */
    public SortedTableModel(TableModel aModel) {
        setModel(aModel);
    }

    /**
     * sets the original model, fills the structures and reallocates the indexes
     * 
     * @param aModel
     *            table model
     */
    @Override
    void setModel(TableModel aModel) {
        super.setModel(aModel);

        // Every column starts ascending, so the first header click on a column sorts it
        // descending.
        ascendingColumn = new boolean[aModel.getColumnCount()];
        for (int i = 0; i < ascendingColumn.length; i++) {
            ascendingColumn[i] = true;
        }

        // Starts with the identity order; rows stay in model order until a sort is requested.
        reallocateIndexes();
    }

    /**
     * getIndex.
     * 
     * @param row
     *            table row
     * @return index of a row
     */
    public int getIndex(int row) {
        if (row >= indexesLength || row < 0) {
            throw new ArrayIndexOutOfBoundsException(row + "not in 0.." + (indexesLength - 1));
        }
        return indexes[row];
    }

    /**
     * getPresentedIndex
     * 
     * @param originalRow
     *            original table row
     * @return index of a presented row
     */
    public int getPresentedIndex(int originalRow) {
        // Linear search of the mapping, so each call can cost one pass over all rows.
        for (int i = 0; i < indexesLength; i++) {
            if (originalRow == indexes[i]) {
                int presentedRow = i;
                return presentedRow;
            }
        }
        throw new ArrayIndexOutOfBoundsException(originalRow + " not in 0.." + (indexesLength - 1));
    }

    /**
     * compareRowsByColumn.
     * 
     * @param tableRow1
     *            row1
     * @param tableRow2
     *            row2
     * @param tableColumn
     *            column
     * @return the method return -1 if row1 < row2, return 1 if row1 > row2,
     *         else 0
     */
    private int compareRowsByColumn(int tableRow1, int tableRow2, int tableColumn) {
        Object currentRow1 = model.getValueAt(tableRow1, tableColumn);
        Object currentRow2 = model.getValueAt(tableRow2, tableColumn);

        // The same reference, including two nulls, counts as equal; otherwise a null value sorts
        // before any non-null value.
        if (currentRow1 == currentRow2) {
            return 0;
        } else {
            if (currentRow1 == null) {
                return -1;
            }
        }

        if (currentRow2 == null) {
            return 1;
        }

        // Comparable values of a mismatched type, such as an Integer against a String, throw
        // ClassCastException and fall back to comparing their string forms.
        if (currentRow1 instanceof Comparable) {
            try {
                return ((Comparable) currentRow1).compareTo(currentRow2);
            } catch (ClassCastException e) {
                return currentRow1.toString().compareTo(currentRow2.toString());
            }
        }

        if (currentRow1.getClass() == currentRow2.getClass() && currentRow1.getClass() == Integer.class) {
            return ((Integer) currentRow1).compareTo((Integer) currentRow2);
        }

        if (currentRow1.getClass() == currentRow2.getClass() && currentRow1.getClass() == Boolean.class) {
            if (((Boolean) currentRow1).equals(currentRow2)) {
                return 0;
            } else {
                if (((Boolean) currentRow1).booleanValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        }

        return currentRow1.toString().compareTo(currentRow2.toString());
    }

    /**
     * compare.
     * 
     * @param row1
     *            row1
     * @param row2
     *            row2
     * @return 0 if equals else -1 or 1 depending on the order between s1 and s2
     */
    private int compare(int row1, int row2) {
        // Sort keys are tried in order, and the first column that tells the rows apart decides.
        // For a descending column the sign is flipped, so a raw result of -1 becomes 1. Rows equal
        // on every key return 0, which keeps them in their current order in the merge.
        int level = 0;
        while (level < sortingColumns.size()) {
            Integer column = sortingColumns.elementAt(level);
            int result = compareRowsByColumn(row1, row2, column.intValue());
            if (result != 0) {
                return ascendingColumn[column.intValue()] ? result : -result;
            }
            level++;
        }

        return 0;
    }

    /**
     * reallocateIndexes.
     */
    private void reallocateIndexes() {
        int rowCount = model.getRowCount();

        // The array only grows; a shrinking model keeps the larger array and limits use through
        // indexesLength.
        if (indexes == null || indexes.length < rowCount) {
            indexes = new int[rowCount];
        }

        // Resets to the identity order, so any previous sort is lost until the next sort call.
        for (int row = 0; row < rowCount; row++) {
            indexes[row] = row;
        }

        indexesLength = rowCount;

        // Direction flags survive only while the column count stays the same.
        if (ascendingColumn.length != model.getColumnCount()) {
            ascendingColumn = new boolean[model.getColumnCount()];
            for (int i = 0; i < ascendingColumn.length; i++) {
                ascendingColumn[i] = true;
            }
        }
    }

    /**
     * This TableModel method is called when the model need to be sorted.
     * 
     * @param e
     *            TableModelEvent
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        // The selection is captured as wrapped-model rows before the mapping is rebuilt, because
        // presented rows change meaning after the re-sort.
        int selectedRow = -1;
        int[] selectedRows = null;

        if (table != null) {
            selectedRow = table.getOriginalSelectedRow();
            selectedRows = table.getOriginalSelectedRows();
        }

        // A first row of -1 is what a structure-change event carries. Plain updates of existing
        // rows skip the rebuild and keep the current order.
        if (e.getType() == TableModelEvent.INSERT || e.getType() == TableModelEvent.DELETE
                || e.getFirstRow() == TableModelEvent.ALL_COLUMNS) {
            reallocateIndexes();

            if (table != null) {
                table.editingStopped(new ChangeEvent(this));
            }

            // After a structure change the old key is dropped, so this sort falls back to column
            // 0.
            if (setSortOnRowInsertDelete) {
                if (e.getFirstRow() == TableModelEvent.ALL_COLUMNS) {
                    sortingColumns.removeAllElements();
                }

                int column = 0;

                if (!sortingColumns.isEmpty()) {
                    column = sortingColumns.elementAt(0).intValue();
                }

                sortByColumn(column);
            }

            // A column index from before a structure change may no longer exist, so column 0 is
            // used instead.
            if (clickedColumn >= ascendingColumn.length) {
                clickedColumn = 0;
            }
            // This sort runs on every such event and sets the final order by the clicked column,
            // after any sort done just above.
            sortByColumn(clickedColumn);
        }

        // A structure change is forwarded as a header-row event so listeners rebuild their
        // columns; any other event is forwarded as a change to all rows.
        if (e.getFirstRow() == TableModelEvent.ALL_COLUMNS) {
            super.tableChanged(new TableModelEvent(this, TableModelEvent.ALL_COLUMNS));
        } else {
            super.tableChanged(new TableModelEvent(this));
        }

        if (table != null && selectedRow != -1) {
            // The selection is dropped when the old selected row index is past the new row count
            // or equals the event's first row.
            if (indexesLength < selectedRow + 1 || e.getFirstRow() == selectedRow) {
                table.clearSelection();
                return;
            }

            // If the old row is not found in the mapping, its original index is used as the
            // presented row.
            int newSelectedRow = selectedRow;

            for (int i = 0; i < indexesLength; i++) {
                if (indexes[i] == newSelectedRow) {
                    newSelectedRow = i;
                    break;
                }
            }

            table.getSelectionModel().setSelectionInterval(newSelectedRow, newSelectedRow);

            // The other selected rows are added one by one after each is mapped through the new
            // order; rows no longer present are skipped.
            for (int j = 0; j < selectedRows.length; j++) {
                for (int i = 0; i < indexesLength; i++) {
                    if (indexes[i] == selectedRows[j]) {
                        table.getSelectionModel().addSelectionInterval(i, i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * checkModel.
     */
    protected void checkModel() {
        // Called before every cell access and sort. A wrapped model whose row count changed
        // without an event therefore gets a fresh identity mapping instead of stale indexes.
        if (indexesLength != model.getRowCount()) {
            reallocateIndexes();
        }
    }

    /**
     * sort.
     */
    private void sort() {
        checkModel();
        // The clone is the merge's source buffer and indexes receives the sorted result. Both must
        // start with the same contents because the recursion alternates which one it reads.
        shuttlesort(indexes.clone(), indexes, 0, indexesLength);
    }

    /**
     * doSort.
     */
    public void doSort() {
        // The flag is off only while the sort runs and is restored afterwards. The column's
        // direction flag is left alone, so the existing order is reapplied rather than toggled.
        boolean temp = setSortOnRowInsertDelete;
        setSortOnRowInsertDelete = false;
        int column = 0;
        if (!sortingColumns.isEmpty()) {
            column = sortingColumns.elementAt(0).intValue();
        }
        sortByColumn(column);
        setSortOnRowInsertDelete = temp;
    }

    /**
     * shuttlesort.
     * 
     * @param from
     *            int[]
     * @param to
     *            int[]
     * @param low
     *            int
     * @param high
     *            int
     */
    private void shuttlesort(int[] from, int[] to, int low, int high) {
        // Top-down merge sort that swaps the roles of the two buffers at each level: the halves
        // are sorted into from and then merged into to, with no extra copying. Ranges of zero or
        // one element are already in place.
        if (high - low < 2) {
            return;
        }
        int middle = (low + high) / 2;
        shuttlesort(to, from, low, middle);
        shuttlesort(to, from, middle, high);

        int p = low;
        int q = middle;

        // For ranges of four or more whose left half ends no later than the right half begins, the
        // halves already form one sorted run and are copied as they are.
        if (high - low >= 4 && compare(from[middle - 1], from[middle]) <= 0) {
            for (int i = low; i < high; i++) {
                to[i] = from[i];
            }
            return;
        }

        for (int i = low; i < high; i++) {
            // The right element is taken only when the left one is strictly greater, so equal rows
            // keep their relative order. Example with left keys [1,3] and right keys [2,3]: it
            // takes 1, then 2, then the left 3, then the right 3.
            if (q < high && (p >= middle || compare(from[p], from[q]) > 0)) {
                to[i] = from[q++];
            } else {
                to[i] = from[p++];
            }
        }
    }

    /**
     * getValueAt.
     * 
     * @param aRow
     *            int
     * @param aColumn
     *            int
     * @return Object
     */
    @Override
    public Object getValueAt(int aRow, int aColumn) {
        checkModel();
        // aRow is a presented row and is translated to the wrapped model's row.
        return model.getValueAt(indexes[aRow], aColumn);
    }

    /**
     * setValueAt.
     * 
     * @param aValue
     *            Object
     * @param aRow
     *            int
     * @param aColumn
     *            int
     */
    @Override
    public void setValueAt(Object aValue, int aRow, int aColumn) {
        checkModel();
        // Rows at or past the row count are ignored rather than written.
        if (aRow < getRowCount()) {
            model.setValueAt(aValue, indexes[aRow], aColumn);
        }
    }

    /**
     * sortByColumn insert the column in a vector and sort the table.
     * 
     * @param column
     *            column to sort
     */
    private void sortByColumn(int column) {
        // Only one sort key is kept at a time, so a click replaces the previous key rather than
        // adding a secondary one.
        sortingColumns.removeAllElements();
        sortingColumns.addElement(column);

        sort();
        // Listeners are told that all rows changed, because every presented row may now show
        // different data.
        super.tableChanged(new TableModelEvent(this));
    }

    /**
     * addMouseListenerToHeaderInTable create a ListMouseListener for the table
     * header.
     * 
     * @param tab
     *            jtable
     */
    public void addMouseListenerToHeaderInTable(SortedTable tab) {
        // The table is kept for tableChanged and the click handler, which read and restore its
        // selection through it.
        table = tab;
        table.setColumnSelectionAllowed(false);
        tableHeader = table.getTableHeader();
        listMouseListener = new ListMouseListener(this);
        tableHeader.addMouseListener(listMouseListener);
    }

    /**
     * removeMouseListenerToHeaderInTable remove the MouseListener for the table
     * header.
     */
    public void removeMouseListenerToHeaderInTable() {
        if (listMouseListener != null) {
            tableHeader.removeMouseListener(listMouseListener);
        }
    }

    /**
     * sets a flag to indicate if is necessary to set sorting when row inserted
     * or deleted.
     * 
     * @param setSortOnRowInsertDelete
     *            boolean flag to indicate if is necessary to set sorting when
     *            row inserted or deleted
     */
    public void setSortOnRowInsertDelete(boolean setSortOnRowInsertDelete) {
        this.setSortOnRowInsertDelete = setSortOnRowInsertDelete;
    }

    /**
     * sets the clickedColumn member to zero.
     */
    public void resetClickedColumn() {
        clickedColumn = 0;
    }

    /**
     * ListMouseListener for sorting the columns in ascending/descending order.
     */
    private class ListMouseListener extends MouseAdapter {

        SortedTableModel sorter = null;

        public ListMouseListener(SortedTableModel s) {
            sorter = s;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // The selected row is remembered as a wrapped-model row so it can be found again after
            // the order changes.
            int row = -1;
            int selectedRow = table.getSelectedRow();
            if (selectedRow > -1) {
                row = indexes[selectedRow];
            }
            table.editingStopped(new ChangeEvent(this));

            TableColumnModel columnModel = table.getColumnModel();

            // The click's x position gives the view column. It is converted to a model column
            // because columns may have been reordered; -1 means the click hit no column.
            int viewColumn = columnModel.getColumnIndexAtX(e.getX());
            int column = table.convertColumnIndexToModel(viewColumn);
            if (column != -1) {
                clickedColumn = column;
            }

            // Only the first click of a sequence sorts; the second event of a double click, with a
            // count of 2, changes nothing. From the initial true flag, one click sets it to false
            // and sorts descending, and the next click sorts ascending again.
            if (e.getClickCount() == 1 && column != -1) {
                sorter.ascendingColumn[column] = !ascendingColumn[column];
                sorter.sortByColumn(column);
            }

            // The previously selected row is reselected at its new presented position; if no row
            // was selected, nothing is restored.
            if (row > -1) {
                for (int i = 0; i < indexesLength; i++) {
                    if (indexes[i] == row) {
                        table.setRowSelectionInterval(i, i);
                        return;
                    }
                }
            }
        }
    }
}
