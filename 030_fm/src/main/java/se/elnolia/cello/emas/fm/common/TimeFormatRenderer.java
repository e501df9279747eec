package se.elnolia.cello.emas.fm.common;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of a time column whose cells hold the raw event time (the UtcT time number): it shows
 * the formatted time.
 */
public class TimeFormatRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        return super.getTableCellRendererComponent(table, value == null ? null : TimeFormatter.setTimeFormat(value),
                isSelected, hasFocus, row, column);
    }
}
