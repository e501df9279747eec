package se.elnolia.cello.swe.view.gui;

import java.awt.Component;
import java.awt.FontMetrics;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer that keeps the end of a text visible: when the text does not fit its column, its
 * beginning is replaced by dots.
 */
public class LeftDotRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		if (value instanceof String) {
			String text = (String) value;
			FontMetrics metrics = getFontMetrics(table.getFont());
			int width = table.getColumnModel().getColumn(column).getWidth() - 4;
			if (metrics.stringWidth(text) > width) {
				int start = 1;
				while (start < text.length() && metrics.stringWidth("..." + text.substring(start)) > width) {
					start++;
				}
				value = "..." + text.substring(start);
			}
		}
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
