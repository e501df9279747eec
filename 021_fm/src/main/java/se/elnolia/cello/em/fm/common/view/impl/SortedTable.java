package se.elnolia.cello.em.fm.common.view.impl;

import javax.swing.JTable;

import se.elnolia.cello.em.fm.common.model.impl.SortedTableModel;

/**
 * A table over a SortedTableModel that gives its selection as rows of the unsorted model.
 */
public class SortedTable extends JTable {
    private static final long serialVersionUID = 1L;

    /**
     * @return the unsorted model's row of the selected row, or -1 when none is selected
     */
    public int getOriginalSelectedRow() {
        int row = getSelectedRow();
        return row < 0 ? -1 : ((SortedTableModel) getModel()).getIndex(row);
    }

    /**
     * @return the unsorted model's rows of the selected rows
     */
    public int[] getOriginalSelectedRows() {
        int[] rows = getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            rows[i] = ((SortedTableModel) getModel()).getIndex(rows[i]);
        }
        return rows;
    }
}
