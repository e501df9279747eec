package se.elnolia.cello.emas.fm.common;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer that draws each column header as a button. One column is
 * the selected (sort) column; one may be drawn pressed while the mouse is down.
 */
public class SortButtonRenderer extends JButton implements TableCellRenderer {

    private int mySelectedColumn = -1;
    private int myPressedColumn = -1;

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        setText(value == null ? "" : value.toString());
        int modelColumn = table.convertColumnIndexToModel(column);
        getModel().setPressed(modelColumn == myPressedColumn);
        getModel().setArmed(modelColumn == myPressedColumn);
        setSelected(modelColumn == mySelectedColumn);
        return this;
    }

    public void setSelectedColumn(int col) {
        mySelectedColumn = col;
    }

    public boolean isSelectedColumn(int col) {
        return col == mySelectedColumn;
    }

    /**
     * The selected column has moved to index col.
     */
    public void pressedColumnMoved(int col) {
        mySelectedColumn = col;
    }

    public void setPressedColumn(int col) {
        myPressedColumn = col;
    }
}
