/*
 * Clicks on the headers of other tables are ignored: only a SearchResultTableModel is sorted.
 */
package se.elnolia.cello.emt.mosearch.view.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * Sorts the search result by the column whose header is clicked.
 */
public class ColumnHeaderListener extends MouseAdapter {

    @Override
    public void mouseClicked(MouseEvent e) {
        JTable table = ((JTableHeader) e.getSource()).getTable();
        // Maps x to a view column, then to a model column, so dragged columns still sort
        // correctly; a click outside every column yields -1 and is skipped.
        int column = table.convertColumnIndexToModel(table.getColumnModel().getColumnIndexAtX(e.getX()));
        if (column >= 0 && table.getModel() instanceof SearchResultTableModel) {
            ((SearchResultTableModel) table.getModel()).sort(column);
        }
    }
}
