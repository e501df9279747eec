package se.elnolia.cello.emas.fm.common;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Renderer that colours a cell by the perceived severity of its row: critical red, major orange,
 * minor yellow, warning cyan; indeterminate and cleared rows keep the table's colours. The
 * severity is read from the row's SEVERITY column, so any column can carry the colour.
 */
public class ColorCodedColumns extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Color color = isSelected ? null : colorOf(severityOfRow(table, row, value));
        setBackground(color == null ? (isSelected ? table.getSelectionBackground() : table.getBackground()) : color);
        return this;
    }

    private static Object severityOfRow(JTable table, int row, Object value) {
        TableModel model = table.getModel();
        for (int i = 0; i < model.getColumnCount(); i++) {
            if ("SEVERITY".equals(model.getColumnName(i))) {
                return model.getValueAt(row, i);
            }
        }
        return value;
    }

    private static Color colorOf(Object severity) {
        if (Severity.CriticalSeverity.equals(severity)) {
            return Color.red;
        } else if (Severity.MajorSeverity.equals(severity)) {
            return Color.orange;
        } else if (Severity.MinorSeverity.equals(severity)) {
            return Color.yellow;
        } else if (Severity.WarningSeverity.equals(severity)) {
            return Color.cyan;
        }
        return null;
    }
}
