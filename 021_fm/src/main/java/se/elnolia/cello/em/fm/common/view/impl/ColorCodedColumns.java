/*
 * Colours the background of table cells by severity value. Each call first lets
 * DefaultTableCellRenderer set the text and default look, then puts on a severity colour for
 * unselected cells. Otherwise it restores the table's selection or normal background.
 */
package se.elnolia.cello.em.fm.common.view.impl;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import se.elnolia.cello.em.fm.common.model.impl.Severity;

/**
 * Renderer of the severity column: critical red, major orange, minor yellow, warning cyan; other
 * values keep the table's colours.
 */
public class ColorCodedColumns extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // Lets the default renderer set the text, font and border before the background is
        // decided.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Selected cells never get a severity colour, so the selection highlight stays visible.
        Color color = isSelected ? null : colorOf(value);
        if (color != null) {
            setBackground(color);
        } else {
            // The renderer is one component reused for every cell. Without this reset, a colour
            // set for an earlier cell would stay on the next one.
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        }
        return this;
    }

    private static Color colorOf(Object severity) {
        // Compares by identity with the Severity constants. Only those exact objects are coloured;
        // any other value, even a string with the same text, returns null.
        if (severity == Severity.CRITICAL) {
            return Color.red;
        } else if (severity == Severity.MAJOR) {
            return Color.orange;
        } else if (severity == Severity.MINOR) {
            return Color.yellow;
        } else if (severity == Severity.WARNING) {
            return Color.cyan;
        }
        return null;
    }
}
