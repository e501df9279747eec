package se.elnolia.cello.emas.fm.common;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import se.elnolia.cello.support.gui.guilib.table.SortedTable;

/**
 * Class inherits from SortedTable to be able to overwrite the tool-tip and sort
 * functions for alarm. <BR>
 * EXAMPLE1: <BR>The tool-tip of the event time column shows the formatted
 * event time instead of the raw value. <BR>
 * EXAMPLE2: <BR>The table header gets a ListMouseListener that handles click
 * as well as press and release events, and based on that the arrow headers
 * are updated.
 **/

public class AlarmSortedTable extends SortedTable {

    private ListMouseListener list_MouseListener;
    private JTableHeader tableHeader;
    private SortButtonRenderer renderer;

    /** The class constructor: */
    public AlarmSortedTable() {
        setColumnSelectionAllowed(false);// not allow to select columns
        // Tool-tips follow the cell under the pointer, so they are worked out again on every mouse
        // move rather than set once per cell.
        this.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(final MouseEvent e) {
                int pointx = (int) e.getPoint().getX();
                int pointy = (int) e.getPoint().getY();
                Point point = new Point(pointx, pointy);
                int rowNo = rowAtPoint(point);
                int colNo = columnAtPoint(point);
                // No cell under the mouse pointer
                if (rowNo == -1 || colNo == -1) {
                    setToolTipText(null);
                    return;
                }
                // The column is found by its header name, so the formatted time only shows while
                // that column is named exactly "EVENT_TIME".
                if (getColumnName(columnAtPoint(point)).equals("EVENT_TIME")) {
                    String value = TimeFormatter.setTimeFormat(getValueAt(rowNo, colNo).toString());
                    setToolTipText(value);
                } else
                    setToolTipText(getValueAt(rowNo, colNo).toString());
            }
        });

    }

    @Override
    public void setModel(final TableModel dataModel) {
        super.setModel(dataModel);
        // A new model may bring different columns, so a fresh header is built and the sort
        // renderer and header listener are installed again.
        setTableHeader(createDefaultTableHeader());
    }

    public void setTableHeader(final JTableHeader tableHeader) {
        // The listener is taken off the old header before the field is replaced; otherwise the
        // previous header would keep it.
        removeMouseListenerToHeaderInTable();
        this.tableHeader = tableHeader;
        super.setTableHeader(tableHeader);
        addMouseListenerToHeaderInTable();
    }

    private void addMouseListenerToHeaderInTable() {
        TableColumnModel tcm = tableHeader.getColumnModel();
        // One renderer is shared by every column, so one selected and one pressed column are
        // tracked for the whole header. Columns added after this call do not get it.
        renderer = new SortButtonRenderer();
        for (int i = 0; i < tcm.getColumnCount(); i++) {
            tcm.getColumn(i).setHeaderRenderer(renderer);
        }
        if (tcm.getColumnCount() > 0) {
            renderer.setSelectedColumn(0);// Select the first column
        }
        list_MouseListener = new ListMouseListener(this, tableHeader);
        tableHeader.addMouseListener(list_MouseListener);
    }

    private void removeMouseListenerToHeaderInTable() {
        if (list_MouseListener != null && tableHeader != null) {
            tableHeader.removeMouseListener(list_MouseListener);
        }
    }

    // Keeps the pressed and selected header column in step with moved columns
    public void columnMoved(final TableColumnModelEvent e) {
        super.columnMoved(e);
        if (renderer != null) {
            // A selected column that is dragged away takes the selection with it. A selected
            // column pushed aside by the drag takes the drag's start index.
            if (renderer.isSelectedColumn(e.getFromIndex())) {
                renderer.pressedColumnMoved(e.getToIndex());
                renderer.repaint();
            } else if (renderer.isSelectedColumn(e.getToIndex())) {
                renderer.pressedColumnMoved(e.getFromIndex());
                renderer.repaint();
            }
            // The dragged column stays drawn as pressed at its new index.
            renderer.setPressedColumn(e.getToIndex());
        }
    }

    private static class ListMouseListener extends MouseAdapter {

        JTableHeader header;
        private final AlarmSortedTable table;

        public ListMouseListener(final AlarmSortedTable table, final JTableHeader header) {
            this.table = table;
            this.header = null;
            this.header = header;
        }

        public void mousePressed(final MouseEvent e) {
            if (table.renderer != null && header != null) {
                // columnAtPoint gives -1 when the press is outside every column.
                int col = header.columnAtPoint(e.getPoint());
                table.renderer.setPressedColumn(col);
                if (table.renderer.isSelectedColumn(col)) {
                    table.renderer.pressedColumnMoved(col);
                }
                header.repaint();
            }
        }

        public void mouseReleased(final MouseEvent e) {
            if (table.renderer != null && header != null) {
                header.columnAtPoint(e.getPoint());
                // -1 means no column is drawn as pressed.
                table.renderer.setPressedColumn(-1);
                header.repaint();
            }
        }

        public void mouseClicked(final MouseEvent e) {
            if (header != null) {
                // A click marks the column under the pointer as the selected sort column.
                table.renderer.setSelectedColumn(header.columnAtPoint(e.getPoint()));
                header.repaint();
            }
        }
    }

}
// EOF AlarmSortedTable.java
