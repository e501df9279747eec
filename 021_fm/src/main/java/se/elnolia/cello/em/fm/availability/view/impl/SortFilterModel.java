package se.elnolia.cello.em.fm.availability.view.impl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import se.elnolia.cello.em.fm.common.view.ifc.TablePrintable;

/**
 * Shows the rows of a log tool's model that a Filterator passes, sorted by the column whose header
 * was clicked (a second click reverses the order). Rows are given to the view by their place here
 * ("faked" index) and to the model by their place there ("real" index).
 */
public class SortFilterModel extends AbstractTableModel implements TablePrintable {

    private static final long serialVersionUID = 1L;

    private TableModel model;

    // real indexes of the shown rows, in shown order
    private List<Integer> rows = new ArrayList<Integer>();

    private Filterator filterator;

    private int sortColumn = -1;

    private boolean ascending = true;

    public SortFilterModel(TableModel model) {
        setModel(model);
    }

    public void setModel(TableModel model) {
        this.model = model;
        update();
    }

    public void filter(Filterator filterator) {
        this.filterator = filterator;
        update();
    }

    /**
     * Sorts by a column when its header in the table is clicked.
     */
    public void addMouseListener(final JTable table) {
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int column = table.convertColumnIndexToModel(table.getColumnModel().getColumnIndexAtX(e.getX()));
                if (column >= 0) {
                    ascending = column != sortColumn || !ascending;
                    sortColumn = column;
                    update();
                }
            }
        });
    }

    public int[] getRealIndexes(int[] fakedRows) {
        int[] realRows = new int[fakedRows.length];
        for (int i = 0; i < fakedRows.length; i++) {
            realRows[i] = rows.get(fakedRows[i]);
        }
        return realRows;
    }

    /**
     * @return the shown places of those of the given model rows that are shown
     */
    public Integer[] getFakedIndexes(int[] realRows) {
        List<Integer> faked = new ArrayList<Integer>();
        for (int realRow : realRows) {
            int place = rows.indexOf(realRow);
            if (place >= 0) {
                faked.add(place);
            }
        }
        return faked.toArray(new Integer[faked.size()]);
    }

    private void update() {
        List<Integer> shown = new ArrayList<Integer>();
        for (int row = 0; row < model.getRowCount(); row++) {
            if (filterator == null || filterator.accept(model, row)) {
                shown.add(row);
            }
        }
        if (sortColumn >= 0 && sortColumn < model.getColumnCount()) {
            Comparator<Integer> byColumn = new Comparator<Integer>() {
                public int compare(Integer row1, Integer row2) {
                    int order = String.valueOf(model.getValueAt(row1, sortColumn))
                            .compareTo(String.valueOf(model.getValueAt(row2, sortColumn)));
                    return ascending ? order : -order;
                }
            };
            Collections.sort(shown, byColumn);
        }
        rows = shown;
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return model.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        return model.getValueAt(rows.get(row), column);
    }

    @Override
    public String getDetails(int row) {
        return ((TablePrintable) model).getDetails(rows.get(row));
    }
}
