/*
 * Forwards every TableModel call to the wrapped model. Because setModel registers this object as
 * that model's listener, tableChanged refires each change to this map's own listeners. setModel
 * must run before any value, name, class or editability call; only the row and column counts
 * tolerate a missing model, returning 0.
 */
package se.elnolia.cello.em.fm.common.model.impl;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table model that passes every call on to the model it wraps and passes that model's changes
 * on to its own listeners. Subclasses change the row order.
 */
public class TableMap extends AbstractTableModel implements TableModelListener {
    private static final long serialVersionUID = 1L;

    /**
     * Package-private so subclasses in this package can reach the wrapped model directly.
     */
    TableModel model;

    public TableModel getModel() {
        return model;
    }

    void setModel(TableModel aModel) {
        model = aModel;
        model.addTableModelListener(this);
    }

    public Object getValueAt(int aRow, int aColumn) {
        return model.getValueAt(aRow, aColumn);
    }

    @Override
    public void setValueAt(Object aValue, int aRow, int aColumn) {
        model.setValueAt(aValue, aRow, aColumn);
    }

    public int getRowCount() {
        return model == null ? 0 : model.getRowCount();
    }

    public int getColumnCount() {
        return model == null ? 0 : model.getColumnCount();
    }

    @Override
    public String getColumnName(int aColumn) {
        return model.getColumnName(aColumn);
    }

    @Override
    public Class<?> getColumnClass(int aColumn) {
        return model.getColumnClass(aColumn);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(row, column);
    }

    public void tableChanged(TableModelEvent e) {
        // The event goes on unchanged, so its row indexes are those of the wrapped model.
        fireTableChanged(e);
    }
}
