package se.elnolia.cello.em.fm.common.view.impl;

import javax.swing.JTable;

/**
 * The main table of the fault management tools: sorted by a click on a column header, its
 * selection given as rows of the model.
 */
public class FmSortedTable extends JTable {

    private static final long serialVersionUID = 1L;

    public FmSortedTable() {
        setAutoCreateRowSorter(true);
    }

    /**
     * Sorts the rows again by the chosen columns, after the model's rows have changed.
     */
    public void sort() {
        if (getRowSorter() != null) {
            getRowSorter().allRowsChanged();
        }
    }

    /**
     * @return the model's row of the given table row, -1 for -1 (no selection)
     */
    public int getOriginalRow(int row) {
        return row < 0 ? -1 : convertRowIndexToModel(row);
    }
}
