package se.elnolia.cello.em.fm.common.view.impl;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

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
     * Shows the model's rows again, sorted by the chosen columns, after rows were added without
     * an update of the table.
     */
    public void sort() {
        ((AbstractTableModel) getModel()).fireTableDataChanged();
    }

    /**
     * @return the model's row of the given table row, -1 for -1 (no selection)
     */
    public int getOriginalRow(int row) {
        return row < 0 ? -1 : convertRowIndexToModel(row);
    }
}
