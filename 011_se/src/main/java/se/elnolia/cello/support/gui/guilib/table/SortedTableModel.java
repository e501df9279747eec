package se.elnolia.cello.support.gui.guilib.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Presents the wrapped model's rows in sorted order without moving them: indexes[i] is the model
 * row shown at position i. Only the first indexesLength entries are valid.
 */
public class SortedTableModel extends TableMap {
    private int                     indexes[];
    private int                     indexesLength = 0;
    private Vector                  sortingColumns = new Vector();
    private int                     compares;
    private boolean         ascendingColumn[];
    private ListMouseListener       list_MouseListener = null;
    private JTableHeader            tableHeader = null;
    private SortedTable table;
    private boolean                 setSortOnRowInsertDelete = false;
    private int                     clickedColumn = 0;

    public SortedTableModel(TableModel model) {
        setModel(model);
    }

    void setModel(TableModel model) {
        super.setModel(model);
        ascendingColumn = new boolean[model.getColumnCount()];
        for(int i = 0; i < ascendingColumn.length; i++)
            ascendingColumn[i] = true;
        reallocateIndexes();
    }

    /**
     * Maps a presented row to its model row. Throws for anything outside 0..indexesLength-1.
     */
    int getIndex(int row) {
        if (row >= indexesLength || row < 0)
            throw new ArrayIndexOutOfBoundsException(row + "not in 0.."
                    + (indexesLength - 1));
        return indexes[row];
    }

    /**
     * Reverse mapping by linear scan. Throws if the model row is not among the valid entries.
     */
    int getPresentedIndex(int originalRow) {
        for (int i = 0; i < indexesLength; i++) {
            if (originalRow == indexes[i])
                return i;
        }
        throw new ArrayIndexOutOfBoundsException(originalRow
                + " not in 0.." + (indexesLength - 1));
    }

    /**
     * Nulls sort first, and two nulls are equal.
     */
    private int compareRowsByColumn(int row1, int row2, int column) {
        Object o1 = model.getValueAt(row1, column);
        Object o2 = model.getValueAt(row2, column);

        if (o1 == o2)
            return 0;
        else if (o1 == null)
            return -1;
        else if (o2 == null)
            return 1;

        // Alarm ids compare by the number after the last underscore, so "A_9" sorts before "A_10".
        // With no underscore, the whole string is parsed.
        if("ALARM_ID".equals(model.getColumnName(column)) || "ALARMID".equals(model.getColumnName(column))) {
            try {
                int lastIndexOfUnderscore_o1 = o1.toString().lastIndexOf("_");
                String stringNumber_o1  = o1.toString().substring(lastIndexOfUnderscore_o1+1);
                int numberFromTheString_o1 = Integer.parseInt(stringNumber_o1);
                int lastIndexOfUnderscore_o2 = o2.toString().lastIndexOf("_");
                String stringNumber_o2  = o2.toString().substring(lastIndexOfUnderscore_o2+1);
                int numberFromTheString_o2 = Integer.parseInt(stringNumber_o2);
                if(numberFromTheString_o1 < numberFromTheString_o2)
                    return -1;
                else if (numberFromTheString_o1 > numberFromTheString_o2)
                    return 1;
                else
                    return 0;
            }
            catch (Exception e) {
                // Any id whose suffix is not an int falls back to plain string order.
                return o1.toString().compareTo(o2.toString());
            }
        }
        else if (o1 instanceof Comparable) {
            try {
                // Mixed types such as String against Integer throw ClassCastException and are
                // compared as strings instead.
                return ((Comparable) o1).compareTo(o2);
            } catch (ClassCastException ex) {
                // If a model uses mixed type elements, for example
                // String and Integer
                return o1.toString().compareTo(o2.toString());
            }
        } else if ((o1.getClass() == o2.getClass()) && (o1.getClass() == Integer.class)){
            return ((Comparable) ((Integer) o1)).compareTo(o2);
        } else if ((o1.getClass() == o2.getClass()) && (o1.getClass() == Boolean.class)) {
            if (((Boolean) o1).equals(o2))
                return 0;
            else if (((Boolean) o1).booleanValue())
                return 1;
            else
                return -1;
        } else
            return o1.toString().compareTo(o2.toString());
    }

    /**
     * Multi-level compare. The first column with a non-zero result decides, flipped when that
     * column is descending.
     */
    private int compare(int row1, int row2) {
        Integer column;
        int result;

        compares++;
        for (int level = 0; level < sortingColumns.size(); level++) {
            column = ((Integer) sortingColumns.elementAt(level));
            result = compareRowsByColumn(row1, row2, column.intValue());
            if (result != 0)
                return ascendingColumn[column.intValue()] ? result : -result;
        }
        return 0;
    }

    /**
     * Resets to the identity order, so any earlier sort is lost and callers must sort again. The
     * array only grows; a shrinking model just lowers indexesLength.
     */
    private void reallocateIndexes() {
        int rowCount = model.getRowCount();

        // Set up a new array of indexes with the right number of elements
        // for the new data model.
        //
        // If the indexes array is larger than model.getRowCount(), set the
        // indexesLength var to hold the current numner of elements. The rest
        // of
        // the indexes[] array will be ignored.
        if (indexes == null || indexes.length < rowCount) {
            indexes = new int[rowCount];
        }

        // Initialise with the identity mapping.
        for (int row = 0; row < rowCount; row++)
            indexes[row] = row;

        indexesLength = rowCount;

        // Create and initialize the ascendingColumn[] to match the number
        // of columns in the new model. We only need a new ascendingColumn
        // if the number of columns in the model has changed.
        //
        if (ascendingColumn.length != model.getColumnCount()) {
            ascendingColumn = new boolean[model.getColumnCount()];
            for(int i = 0; i < ascendingColumn.length; i++)
                ascendingColumn[i] = true;
        }

    }

    /**
     * The selection is captured first as model rows, so it can be found again after the rows are
     * reordered.
     */
    public void tableChanged(TableModelEvent e) {
        int selectedRow = -1, selectedRows[] = null;

        if(table != null) {
            selectedRow = table.getOriginalSelectedRow();
            selectedRows = table.getOriginalSelectedRows();
        }
        /*
         * Must rebuild indexes if the rowCount has changed
         */
        if(e.getType() == TableModelEvent.INSERT ||
                e.getType() == TableModelEvent.DELETE ||
                e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            reallocateIndexes();
            if(table != null)
                table.editingStopped(new ChangeEvent(this));
            if(setSortOnRowInsertDelete) {
                int column = 0;
                if(e.getFirstRow() == TableModelEvent.HEADER_ROW)
                    sortingColumns.removeAllElements();
                if(sortingColumns.size() != 0)
                    column = ((Integer) sortingColumns.elementAt(0)).intValue();
                sortByColumn(column);
            }
            // This runs on every insert, delete and header change, so the final order always
            // follows the last clicked column.
            sortByColumn(clickedColumn);
        }
        // A header change is passed on as HEADER_ROW so the table rebuilds its columns; anything
        // else becomes a full data change.
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            super.tableChanged(new TableModelEvent(this, e.HEADER_ROW));
        }
        else {
            super.tableChanged(new TableModelEvent(this));
        }

        if(table != null && selectedRow != -1) {
            // Restore only when the old row still fits and the event did not start at that row;
            // otherwise the selection is cleared.
            if(indexesLength >= selectedRow + 1 && e.getFirstRow() != selectedRow) {
                for(int i = 0; i < indexesLength; i++) {
                    if(indexes[i] == selectedRow) {
                        selectedRow = i;
                        break;
                    }
                }
                // The primary row replaces the selection, then every other previously selected row
                // is added back by its new position.
                table.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
                for(int j = 0; j < selectedRows.length; j++) {
                    for(int i = 0; i < indexesLength; i++) {
                        if(indexes[i] == selectedRows[j]) {
                            table.getSelectionModel().addSelectionInterval(i,i);
                            break;
                        }
                    }
                }
            }
            else
                table.clearSelection();
        }
    }

    /**
     * Resyncs when the model's row count changed without an event reaching this class.
     */
    protected void checkModel() {
        if (indexesLength != model.getRowCount()) {
            reallocateIndexes();
        }
    }

    private void sort() {
        checkModel();
        compares = 0;
        // Sorts from a copy into indexes. Both arrays must hold the same entries in [low, high)
        // before the merge.
        shuttlesort(indexes.clone(), indexes, 0, indexesLength);
    }

    /**
     * Sorts by the primary column, or column 0 if none is set, with the insert/delete flag held
     * off and then restored.
     */
    void doSort() {
        boolean savedSortOnRowInsertDelete = setSortOnRowInsertDelete;
        setSortOnRowInsertDelete = false;
        int column = 0;
        if(sortingColumns.size() != 0)
            column =  ((Integer) sortingColumns.elementAt(0)).intValue();
        sortByColumn(column);
        setSortOnRowInsertDelete = savedSortOnRowInsertDelete;
    }

    /**
     * Merge sort that swaps the roles of the two arrays at each level. Ties keep their previous
     * order, so a new sort keeps the earlier order among equal rows.
     */
    private void shuttlesort(int from[], int to[], int low, int high) {
        if (high - low < 2) {
            return;
        }
        int middle = (low + high) / 2;
        shuttlesort(to, from, low, middle);
        shuttlesort(to, from, middle, high);

        int p = low;
        int q = middle;

        /*
         * This is an optional short-cut; at each recursive call,
         * check to see if the elements in this subset are already
         * ordered. If so, no further comparisons are needed; the
         * sub-array can just be copied. The array must be copied rather
         * than assigned otherwise sister calls in the recursion might
         * get out of sink. When the number of elements is three they
         * are partitioned so that the first set, [low, mid), has one
         * element and and the second, [mid, high), has two. We skip the
         * optimisation when the number of elements is three or less as
         * the first compare in the normal merge will produce the same
         * sequence of steps. This optimisation seems to be worthwhile
         * for partially ordered lists but some analysis is needed to
         * find out how the performance drops to Nlog(N) as the initial
         * order diminishes - it may drop very quickly.
         */
        if (high - low >= 4 && compare(from[middle - 1], from[middle]) <= 0) {
            for (int i = low; i < high; i++) {
                to[i] = from[i];
            }
            return;
        }

        // A normal merge.

        for (int i = low; i < high; i++) {
            // Take from the right half only when the left half is used up or its head is strictly
            // greater; equal rows come from the left.
            if (q < high && (p >= middle || compare(from[p], from[q]) > 0))
                to[i] = from[q++];
            else
                to[i] = from[p++];
        }
    }

    private void swap(int i, int j) {
        int tmp = indexes[i];
        indexes[i] = indexes[j];
        indexes[j] = tmp;
    }

    // The mapping only affects the contents of the data rows.
    // Pass all requests to these rows through the mapping array: "indexes".

    public Object getValueAt(int aRow, int aColumn) {
        checkModel();
        return model.getValueAt(indexes[aRow], aColumn);
    }

    public void setValueAt(Object aValue, int aRow, int aColumn) {
        checkModel();
        // Writes to rows past the current row count are ignored.
        if(aRow < getRowCount())
            model.setValueAt(aValue, indexes[aRow], aColumn);
    }

    /**
     * Replaces the sort keys with this single column and notifies listeners directly, skipping
     * this class's own tableChanged handling.
     */
    private void sortByColumn(int column) {
        sortingColumns.removeAllElements();
        sortingColumns.addElement(new Integer(column));
        sort();
        super.tableChanged(new TableModelEvent(this));
    }

    /**
     * Implementation of MouseListener to capture the mouse click on column header
     * which will trigger the sorting.
     */
    private static class ListMouseListener extends MouseAdapter {
        SortedTableModel sorter;
        private final SortedTableModel owner;

        public ListMouseListener(final SortedTableModel owner, SortedTableModel s) {
            this.owner = owner;
            sorter = null;
            sorter = s;
        }

        public void mouseClicked(MouseEvent e) {
            int row = -1;
            // Remembers the selected model row so it can be reselected after the sort.
            int selectedRow = owner.table.getSelectedRow();
            if(selectedRow > -1)
                row = owner.indexes[selectedRow];

            owner.table.editingStopped(new ChangeEvent(this));

            TableColumnModel columnModel = owner.table.getColumnModel();
            int viewColumn = columnModel.getColumnIndexAtX(e.getX());
            int column = owner.table.convertColumnIndexToModel(viewColumn);
            owner.clickedColumn = column;

            // Each click flips the column's direction. Columns start ascending, so the first click
            // sorts descending. Column is -1 when the click hits no column.
            if (e.getClickCount() == 1 && column != -1) {
                sorter.ascendingColumn[column] = !owner.ascendingColumn[column];
                sorter.sortByColumn(column);
            }
            if(row > -1) {
                for(int i = 0; i < owner.indexesLength; i++) {
                    if(owner.indexes[i] == row) {
                        owner.table.setRowSelectionInterval(i,i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Installing the listener also sets the table, which is what turns on the selection restore in
     * tableChanged.
     */
    void addMouseListenerToHeaderInTable(SortedTable table) {
        this.table = table;
        table.setColumnSelectionAllowed(false);
        tableHeader = table.getTableHeader();
        list_MouseListener = new ListMouseListener(this,this);
        tableHeader.addMouseListener(list_MouseListener);
    }

    public void removeMouseListenerToHeaderInTable() {
        if (list_MouseListener != null) {
            tableHeader.removeMouseListener(list_MouseListener);
        }
    }

    public void setSortOnRowInsertDelete(boolean setSortOnRowInsertDelete) {
        this.setSortOnRowInsertDelete = setSortOnRowInsertDelete;
    }

    public void resetClickedColumn() {
        clickedColumn = 0;
    }

}
